/*
 * Function object that forwards a no-argument click to the component's GitHub handler.
 */
package welralix.moneycalculator.settings.ui

private class SettingsUiGithubClick(
    private val receiver: SettingsComponent,
) : () -> Unit {

    override fun invoke() = receiver.onGithubClick()

}
