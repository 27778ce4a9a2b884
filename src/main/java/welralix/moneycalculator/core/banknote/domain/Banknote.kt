/*
 * Immutable banknote record holding an identifier, display name, numeric denomination and
 * visibility flag.
 */
package welralix.moneycalculator.core.banknote.domain

data class Banknote(
    val id: BanknoteId,
    val name: String,
    val denomination: Double,
    val isShow: Boolean,
)
