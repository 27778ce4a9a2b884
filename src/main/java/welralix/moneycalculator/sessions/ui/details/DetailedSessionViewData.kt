package welralix.moneycalculator.sessions.ui.details

import me.brabebex.sesame.localizedstring.LocalizedString

data class DetailedSessionViewData(
    val totalAmount: LocalizedString,
    val totalCount: LocalizedString,
    val date: LocalizedString,
    val banknotes: List<DetailedSessionBanknoteViewData>
) {

    companion object {
        /**
         * Zero totals and an empty banknote list, so the screen renders without a real session;
         * FakeSessionComponent returns it.
         */
        val MOCK = DetailedSessionViewData(
            totalAmount = LocalizedString.raw("0"),
            totalCount = LocalizedString.raw("0"),
            date = LocalizedString.raw("18/02/2021"),
            banknotes = listOf()
        )
    }
}
