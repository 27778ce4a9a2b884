/*
 * Session persistence seen from the domain side: callers pass DetailedBanknote and SessionId
 * values instead of Room rows, and get Session objects back.
 */
package welralix.moneycalculator.sessions.data

import welralix.moneycalculator.core.banknote.domain.DetailedBanknote
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.domain.SessionId

interface SessionsStorage {
    suspend fun saveSession(
        date: String,
        time: String,
        totalAmount: Double,
        banknotes: List<DetailedBanknote>
    )

    suspend fun getSessions(): List<Session>
    /**
     * SessionId holds the row's Int id as a string, as toSession builds it.
     */
    suspend fun deleteSessionById(id: SessionId)
    suspend fun deleteSessionsByDate(date: String)
}
