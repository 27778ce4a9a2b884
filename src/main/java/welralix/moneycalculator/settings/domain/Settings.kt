/*
 * Snapshot of all user settings, together with the enums that each stored choice uses.
 */
package welralix.moneycalculator.settings.domain

import welralix.moneycalculator.core.banknote.domain.Banknote

/**
 * Built by GetSettingsInteractor; banknotes come from their own source, not from SettingsStorage.
 */
data class Settings(
    val themeType: ThemeType,
    val keyboardLayoutType: KeyboardLayoutType,
    val historyStoragePeriod: HistoryStoragePeriod,
    val isKeepScreenOn: Boolean,
    val banknotes: List<Banknote>,
) {
    /**
     * Stored by constant name, so renaming a constant makes values already stored under the old
     * name fail to read.
     */
    enum class ThemeType { Light, Dark, System }

    /**
     * Classic puts 1 2 3 in the top row, Calculator puts 7 8 9 there.
     */
    enum class KeyboardLayoutType { Classic, Calculator }

    /**
     * Forever keeps every session.
     */
    enum class HistoryStoragePeriod { FourteenDays, ThirtyDays, Forever }
}
