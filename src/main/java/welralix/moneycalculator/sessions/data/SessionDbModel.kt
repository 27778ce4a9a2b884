package welralix.moneycalculator.sessions.data

import welralix.moneycalculator.core.banknote.data.BanknoteDbModel

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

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
