/*
 * Turns the component's keyboard-layout handler into a (KeyboardLayoutType) -> Unit function,
 * passing each layout type it receives unchanged.
 */
package welralix.moneycalculator.settings.ui

import welralix.moneycalculator.settings.domain.Settings

private class SettingsUiKeyboardLayoutTypeClick(
    private val receiver: SettingsComponent,
) : (Settings.KeyboardLayoutType) -> Unit {

    override fun invoke(value: Settings.KeyboardLayoutType) {
        receiver.onKeyboardLayoutTypeClick(
            value,
        )
    }

}
