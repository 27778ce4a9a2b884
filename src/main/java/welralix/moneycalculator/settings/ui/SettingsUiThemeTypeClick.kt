/*
 * Turns the component's theme handler into a (ThemeType) -> Unit function, passing each theme type
 * it receives unchanged to SettingsComponent.
 */
package welralix.moneycalculator.settings.ui

import welralix.moneycalculator.settings.domain.Settings

private class SettingsUiThemeTypeClick(
    private val receiver: SettingsComponent,
) : (Settings.ThemeType) -> Unit {

    override fun invoke(value: Settings.ThemeType) {
        receiver.onThemeTypeClick(
            value,
        )
    }

}
