/*
 * Items of the history list, in display order: a header for each day, followed by that day's
 * session rows.
 */
package welralix.moneycalculator.sessions.ui.list

import me.brabebex.sesame.localizedstring.LocalizedString
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.domain.SessionId

/**
 * The history list: a day header, then that day's sessions.
 */
sealed interface SessionViewData {

    /**
     * The day's title, already formatted for display.
     */
    data class HeaderViewData(val title: LocalizedString) : SessionViewData

    /**
     * One session row: time and amount as shown, plus the source session that is handed on when
     * details are opened.
     */
    data class DetailsViewData(
        val id: SessionId,
        val time: String,
        val totalAmount: LocalizedString,
        val session: Session,
    ) : SessionViewData

    /**
     * Fixed sample data: one header and one row built from a single session.
     */
    companion object {
        fun mocks(): List<SessionViewData> {
            val session = Session(SessionId("1"), "18/02/2021", "12:00", 100.0, 1, listOf())
            return listOf(
                HeaderViewData(LocalizedString.raw(session.date)),
                DetailsViewData(session.id, session.time, LocalizedString.raw("100 ₽"), session),
            )
        }
    }
}
