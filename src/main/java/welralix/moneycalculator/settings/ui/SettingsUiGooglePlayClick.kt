/*
 * Function object that forwards a no-argument click to the component's Google Play handler.
 */
package welralix.moneycalculator.settings.ui

private class SettingsUiGooglePlayClick(
    private val receiver: SettingsComponent,
) : () -> Unit {

    override fun invoke() = receiver.onGooglePlayClick()

}
