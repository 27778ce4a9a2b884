/*
 * Deletes stored sessions according to the history storage period in settings. For the fourteen-
 * and thirty-day periods, it computes the formatted date that many days before today and asks
 * storage to delete sessions by that date.
 */
package welralix.moneycalculator.sessions.domain

import welralix.moneycalculator.core.utils.getFormattedDateAfterDaysSubtracted
import welralix.moneycalculator.sessions.data.SessionsStorage
import welralix.moneycalculator.settings.data.SettingsStorage
import welralix.moneycalculator.settings.domain.Settings

class DeleteOldSessionsIfNeedInteractor(
    private val sessionsStorage: SessionsStorage,
    private val settingsStorage: SettingsStorage
) {

    suspend fun execute() {
        // Any other period falls to the else branch, so nothing is deleted.
        when (settingsStorage.historyStoragePeriod) {
            Settings.HistoryStoragePeriod.FourteenDays -> {
                sessionsStorage.deleteSessionsByDate(14.getFormattedDateAfterDaysSubtracted())
            }

            Settings.HistoryStoragePeriod.ThirtyDays -> {
                sessionsStorage.deleteSessionsByDate(30.getFormattedDateAfterDaysSubtracted())
            }

            else -> Unit
        }
    }
}
