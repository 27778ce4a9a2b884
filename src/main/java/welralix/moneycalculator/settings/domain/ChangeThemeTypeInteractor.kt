/*
 * Stores the chosen theme by its constant name.
 */
package welralix.moneycalculator.settings.domain

import welralix.moneycalculator.settings.data.SettingsStorage

class ChangeThemeTypeInteractor(private val settingsStorage: SettingsStorage) {
    fun execute(themeType: Settings.ThemeType) {
        settingsStorage.setThemeType(themeType)
    }
}
