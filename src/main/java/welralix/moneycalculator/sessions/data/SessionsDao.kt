package welralix.moneycalculator.sessions.data

/**
 * Raw persistence over SessionDbModel. Ids here are Int, not the domain SessionId.
 */
interface SessionsDao {

    suspend fun saveSession(session: SessionDbModel)

    suspend fun getSessions(): List<SessionDbModel>

    suspend fun deleteSessionById(id: Int)

    suspend fun deleteSessionsByDate(date: String)
}
