/*
 * Holds everything the calculator screen draws from one loaded state. That is the banknote rows,
 * the totals as localized text, the keep-screen-on and keyboard settings, and whether the two step
 * buttons respond.
 */
package welralix.moneycalculator.calculator.ui

import me.brabebex.sesame.localizedstring.LocalizedString
import welralix.moneycalculator.core.banknote.domain.BanknoteId

data class CalculatingSessionViewData(
    val banknotes: List<DetailedBanknoteViewData>,
    val totalAmount: LocalizedString,
    val totalCount: LocalizedString,
    val isKeepScreenOn: Boolean,
    val isClassicKeyboard: Boolean,
    val isForwardButtonEnabled: Boolean,
    val isNextButtonEnabled: Boolean,
) {
    companion object {
        /**
         * A fixed sample whose numbers agree: one 5000 banknote counted twice gives 10 000, and
         * with a single row both step buttons are off.
         */
        val MOCK = CalculatingSessionViewData(
            banknotes = listOf(
                DetailedBanknoteViewData(
                    id = BanknoteId("1"),
                    borderColor = 0xFFE57373,
                    name = LocalizedString.raw("5000 ₽"),
                    count = "2",
                    amount = "10 000",
                    denomination = 5000.0,
                )
            ),
            totalAmount = LocalizedString.raw("10 000 ₽"),
            totalCount = LocalizedString.raw("2 шт"),
            isKeepScreenOn = false,
            isClassicKeyboard = true,
            isForwardButtonEnabled = false,
            isNextButtonEnabled = false,
        )
    }
}
