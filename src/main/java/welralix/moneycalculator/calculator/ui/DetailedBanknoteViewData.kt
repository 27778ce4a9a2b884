/*
 * Carries one banknote's display data: the count and amount come preformatted as strings, while
 * the numeric denomination is kept alongside them.
 */
package welralix.moneycalculator.calculator.ui

import welralix.moneycalculator.core.banknote.domain.BanknoteId
import me.brabebex.sesame.localizedstring.LocalizedString

data class DetailedBanknoteViewData(
    val id: BanknoteId,
    val borderColor: Long,
    val name: LocalizedString,
    val count: String,
    val amount: String,
    val denomination: Double,
)
