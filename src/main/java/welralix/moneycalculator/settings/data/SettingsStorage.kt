/*
 * Contract for storing user settings: the theme, keyboard layout, history period, keep-screen-on
 * and a flag that marks any change.
 */
package welralix.moneycalculator.settings.data

import welralix.moneycalculator.settings.domain.Settings

interface SettingsStorage {
    /**
     * The theme is read and written through functions, while the other settings are properties.
     */
    fun getThemeType(): Settings.ThemeType
    fun setThemeType(themeType: Settings.ThemeType)
    var keyboardLayoutType: Settings.KeyboardLayoutType
    var historyStoragePeriod: Settings.HistoryStoragePeriod
    var isKeepScreenOn: Boolean

    /**
     * Set by every change, until a reader takes it back.
     */
    var isSettingsChanged: Boolean
}
