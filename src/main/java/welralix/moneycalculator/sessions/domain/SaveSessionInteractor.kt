/*
 * Saves a finished counting session. The current date and time are taken at the moment of the
 * call, so callers supply only the total amount and the banknote breakdown.
 */
package welralix.moneycalculator.sessions.domain

import welralix.moneycalculator.core.banknote.domain.DetailedBanknote
import welralix.moneycalculator.core.utils.getFormattedCurrentDate
import welralix.moneycalculator.core.utils.getFormattedCurrentTime
import welralix.moneycalculator.sessions.data.SessionsStorage

class SaveSessionInteractor(private val sessionsStorage: SessionsStorage) {

    suspend fun execute(
        totalAmount: Double,
        banknote: List<DetailedBanknote>
    ) {
        // Date and time are formatted strings from the shared utilities, and deletion of old
        // sessions later compares against a date in the same format.
        sessionsStorage.saveSession(
            date = getFormattedCurrentDate(),
            time = getFormattedCurrentTime(),
            totalAmount = totalAmount,
            banknotes = banknote,
        )
    }
}
