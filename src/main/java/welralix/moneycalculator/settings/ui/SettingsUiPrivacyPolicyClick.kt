/*
 * Function object that forwards a no-argument click to the component's privacy-policy handler.
 */
package welralix.moneycalculator.settings.ui

private class SettingsUiPrivacyPolicyClick(
    private val receiver: SettingsComponent,
) : () -> Unit {

    override fun invoke() = receiver.onPrivacyPolicyClick()

}
