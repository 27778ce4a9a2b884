package welralix.moneycalculator.core.banknote.data

import kotlinx.serialization.Serializable

@Serializable
data class BanknoteDbModel(
    val name: Double,
    val count: Int,
    val amount: Double,
    val backgroundColor: String,
    val textColor: String,
    val isShow: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var id: Int = 0
}
