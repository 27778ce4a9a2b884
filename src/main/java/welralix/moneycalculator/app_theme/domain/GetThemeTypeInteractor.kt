/*
 * Returns the stored theme type by delegating straight to SettingsStorage, with no caching or
 * conversion.
 */
package welralix.moneycalculator.app_theme.domain

import welralix.moneycalculator.settings.data.SettingsStorage
import welralix.moneycalculator.settings.domain.Settings

class GetThemeTypeInteractor(
    private val settingsStorage: SettingsStorage
) {
    fun execute(): Settings.ThemeType {
        return settingsStorage.getThemeType()
    }
}
