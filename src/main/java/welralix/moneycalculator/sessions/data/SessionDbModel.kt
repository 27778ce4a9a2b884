package welralix.moneycalculator.sessions.data

import welralix.moneycalculator.core.banknote.data.BanknoteDbModel

import kotlinx.serialization.Serializable

/**
 * Persisted session. totalAmount is stored as given and is never recomputed from the banknotes.
 */
@Serializable
data class SessionDbModel(
    val date: String,
    val time: String,
    val totalAmount: Double,
    val banknotes: List<BanknoteDbModel>
) {
    // Serialized, but kept out of equals/hashCode/copy/toString
    var id: Int = 0
}
