/*
 * Stores the chosen history period, which the old-sessions delete reads from storage.
 */
package welralix.moneycalculator.settings.domain

import welralix.moneycalculator.settings.data.SettingsStorage

class ChangeHistoryStoragePeriodInteractor(private val settingsStorage: SettingsStorage) {
    fun execute(historyStoragePeriod: Settings.HistoryStoragePeriod) {
        settingsStorage.historyStoragePeriod = historyStoragePeriod
    }
}
