/*
 * Converts between domain sessions and DAO records. Saving builds a record from the raw fields,
 * with the banknotes converted one by one. Reads and deletes go straight to the DAO.
 */
package welralix.moneycalculator.sessions.data

import welralix.moneycalculator.core.banknote.data.toBanknoteDbModel
import welralix.moneycalculator.core.banknote.domain.DetailedBanknote
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.domain.SessionId

class SessionsStorageImpl(private val sessionsDao: SessionsDao) : SessionsStorage {

    override suspend fun saveSession(
        date: String,
        time: String,
        totalAmount: Double,
        banknotes: List<DetailedBanknote>,
    ) {
        // No id is passed to the record, so the new session's id comes from whatever the DAO
        // assigns.
        sessionsDao.saveSession(
            SessionDbModel(
                date = date,
                time = time,
                totalAmount = totalAmount,
                banknotes = banknotes.map { it.toBanknoteDbModel() },
            )
        )
    }

    override suspend fun getSessions(): List<Session> = sessionsDao.getSessions().map { it.toSession() }

    /**
     * SessionId holds text but the DAO wants an Int; "1" becomes 1, and text that is not a number
     * makes toInt throw NumberFormatException.
     */
    override suspend fun deleteSessionById(id: SessionId) = sessionsDao.deleteSessionById(id.value.toInt())

    /**
     * Matches the date string exactly, so it must use the same format the session was saved with.
     */
    override suspend fun deleteSessionsByDate(date: String) = sessionsDao.deleteSessionsByDate(date)
}
