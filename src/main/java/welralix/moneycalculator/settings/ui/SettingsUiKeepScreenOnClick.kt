/*
 * Function object that passes the keep-screen-on Boolean it receives unchanged to the component's
 * handler.
 */
package welralix.moneycalculator.settings.ui

private class SettingsUiKeepScreenOnClick(
    private val receiver: SettingsComponent,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        receiver.onKeepScreenOnClick(
            value,
        )
    }

}
