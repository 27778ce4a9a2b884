/*
 * Builds one Settings value by reading each stored choice and loading the banknotes.
 */
package welralix.moneycalculator.settings.domain

import welralix.moneycalculator.core.banknote.domain.GetBanknotesInteractor
import welralix.moneycalculator.settings.data.SettingsStorage

class GetSettingsInteractor(
    private val settingsStorage: SettingsStorage,
    private val getBanknotesInteractor: GetBanknotesInteractor,
) {
    /**
     * The four stored choices are read at once, while the banknotes come from a suspending call,
     * so this must run in a coroutine.
     */
    suspend fun execute(): Settings =
        Settings(
            themeType = settingsStorage.getThemeType(),
            keyboardLayoutType = settingsStorage.keyboardLayoutType,
            historyStoragePeriod = settingsStorage.historyStoragePeriod,
            isKeepScreenOn = settingsStorage.isKeepScreenOn,
            banknotes = getBanknotesInteractor.execute(),
        )
}
