/*
 * Room accessors for the sessions table: insert a row, read every row, or delete rows by id or by
 * date.
 */
package welralix.moneycalculator.sessions.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SessionsDao {

    @Insert
    suspend fun saveSession(session: SessionDbModel)

    @Query("select * from sessions")
    suspend fun getSessions(): List<SessionDbModel>

    @Query("delete from sessions where id = :id")
    suspend fun deleteSessionById(id: Int)

    /**
     * Removes every session whose stored date string equals the argument exactly.
     */
    @Query("delete from sessions where date = :date")
    suspend fun deleteSessionsByDate(date: String)
}
