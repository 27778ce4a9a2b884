/*
 * Keeps settings in SharedPreferences, with each enum stored under its own key by its constant
 * name. A read with nothing stored falls back to a fixed default. Every write goes through edit,
 * which also raises isSettingsChanged.
 */
package welralix.moneycalculator.settings.data

import android.content.SharedPreferences
import welralix.moneycalculator.settings.domain.Settings

class SettingsStorageImpl(
    private val sharedPreference: SharedPreferences,
) : SettingsStorage {

    /**
     * Kept in memory only and starts false for each instance, so it is not stored with the
     * settings.
     */
    override var isSettingsChanged = false

    /**
     * Defaults to Light when nothing is stored; a stored name that matches no constant makes
     * valueOf throw.
     */
    override fun getThemeType() =
        Settings.ThemeType.valueOf(sharedPreference.getString(THEME_TYPE, null) ?: Settings.ThemeType.Light.name)

    override fun setThemeType(themeType: Settings.ThemeType) = putString(THEME_TYPE, themeType.name)

    /**
     * Defaults to Classic when nothing is stored.
     */
    override var keyboardLayoutType: Settings.KeyboardLayoutType
        get() = Settings.KeyboardLayoutType.valueOf(
            sharedPreference.getString(KEYBOARD_LAYOUT_TYPE, null) ?: Settings.KeyboardLayoutType.Classic.name
        )
        set(value) = putString(KEYBOARD_LAYOUT_TYPE, value.name)

    /**
     * Defaults to Forever when nothing is stored.
     */
    override var historyStoragePeriod: Settings.HistoryStoragePeriod
        get() = Settings.HistoryStoragePeriod.valueOf(
            sharedPreference.getString(HISTORY_STORAGE_PERIOD, null) ?: Settings.HistoryStoragePeriod.Forever.name
        )
        set(value) = putString(HISTORY_STORAGE_PERIOD, value.name)

    /**
     * Defaults to false.
     */
    override var isKeepScreenOn: Boolean
        get() = sharedPreference.getBoolean(KEEP_SCREEN_ON, false)
        set(value) = edit { putBoolean(KEEP_SCREEN_ON, value) }

    private fun putString(key: String, value: String) = edit { putString(key, value) }

    /**
     * apply() commits to memory at once and writes to disk later; the flag is set after every
     * write, even one that stores the same value again.
     */
    private fun edit(change: SharedPreferences.Editor.() -> Unit) {
        sharedPreference.edit().apply(change).apply()
        isSettingsChanged = true
    }

    private companion object {
        const val THEME_TYPE = "THEME_TYPE"
        const val KEYBOARD_LAYOUT_TYPE = "KEYBOARD_LAYOUT_TYPE"
        const val HISTORY_STORAGE_PERIOD = "HISTORY_STORAGE_PERIOD"
        const val KEEP_SCREEN_ON = "KEEP_SCREEN_ON"
    }
}
