/*
 * Turns a domain Session into the text shown on the session details screen. The Session extension
 * builds the total amount text, the total count text, and a date header followed by a bullet and
 * the time. It then maps each DetailedBanknote in order through the second extension to get the
 * row data. Every field is a LocalizedString, so turning it into final text is left to whoever
 * displays it. MOCK supplies fixed placeholder values with no banknotes.
 */
package welralix.moneycalculator.sessions.ui.details

import me.brabebex.sesame.localizedstring.LocalizedString
import welralix.moneycalculator.R
import welralix.moneycalculator.core.banknote.domain.DetailedBanknote
import welralix.moneycalculator.core.utils.toFormattedAmount
import welralix.moneycalculator.core.utils.getFormattedDateHeader
import welralix.moneycalculator.sessions.domain.Session
import me.brabebex.sesame.localizedstring.plus

data class DetailedSessionViewData(
    val totalAmount: LocalizedString,
    val totalCount: LocalizedString,
    val date: LocalizedString,
    val banknotes: List<DetailedSessionBanknoteViewData>
) {

    companion object {
        /**
         * Fixed sample values with an empty banknote list, served by FakeSessionComponent.
         */
        val MOCK = DetailedSessionViewData(
            totalAmount = LocalizedString.raw("0"),
            totalCount = LocalizedString.raw("0"),
            date = LocalizedString.raw("18/02/2021"),
            banknotes = listOf()
        )
    }
}

fun Session.toDetailedSessionViewData(): DetailedSessionViewData {
    val totalAmountText = LocalizedString.resource(R.string.session_total_amount, totalAmount.toFormattedAmount())
    val totalCountText = LocalizedString.resource(R.string.session_total_count, totalCount)

    // If time renders as 14:05, the suffix is " • 14:05", appended after the date header.
    val datePostfix = LocalizedString.raw(" • $time")
    val dateText = date.getFormattedDateHeader() + datePostfix

    val banknotesViewData = banknotes.map { it.toDetailedSessionBanknoteViewData() }

    return DetailedSessionViewData(
        totalAmount = totalAmountText,
        totalCount = totalCountText,
        date = dateText,
        banknotes = banknotesViewData
    )
}

fun DetailedBanknote.toDetailedSessionBanknoteViewData(): DetailedSessionBanknoteViewData {
    // Denominations below one are coins and use the penny name
    val nameText = if (this.denomination < 1.0) {
        LocalizedString.resource(R.string.common_name_penny, this.name)
    } else
        LocalizedString.resource(R.string.common_name_rub, this.name)

    val countText = LocalizedString.resource(R.string.session_banknotes_count, this.count)

    return DetailedSessionBanknoteViewData(
        name = nameText,
        count = countText
    )
}
