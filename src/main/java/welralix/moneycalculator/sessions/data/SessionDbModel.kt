package welralix.moneycalculator.sessions.data

import welralix.moneycalculator.core.banknote.data.BanknoteDbModel

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import welralix.moneycalculator.core.banknote.data.toDetailedBanknote
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.domain.SessionId

/**
 * Persisted session. totalAmount is stored as given and is never recomputed from the banknotes.
 */
@Serializable
@Entity(tableName = "sessions")
data class SessionDbModel(
    val date: String,
    val time: String,
    val totalAmount: Double,
    val banknotes: List<BanknoteDbModel>
) {
    // Serialized, but kept out of equals/hashCode/copy/toString
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

/**
 * The Int id becomes a string SessionId, and totalCount sums the counts, so an empty banknote
 * list gives 0.
 */
fun SessionDbModel.toSession(): Session =
    Session(
        id = SessionId(id.toString()),
        date = date,
        time = time,
        totalAmount = totalAmount,
        totalCount = banknotes.sumOf { it.count },
        banknotes = banknotes.map { it.toDetailedBanknote() }
    )
