/*
 * Function object that forwards a no-argument click to the component's contact-developer handler.
 */
package welralix.moneycalculator.settings.ui

private class SettingsUiContactDeveloperClick(
    private val receiver: SettingsComponent,
) : () -> Unit {

    override fun invoke() = receiver.onContactDeveloperClick()

}
