/*
 * Contract between the history list screen and its logic: the list state, the hidden id, three
 * click handlers and one output.
 */
package welralix.moneycalculator.sessions.ui.list

import me.brabebex.sesame.loading.simple.Loading
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.domain.SessionId

interface SessionsComponent {

    /**
     * The list in display order; an empty result is the Empty state rather than an empty list.
     */
    val sessionsViewState: Loading.State<List<SessionViewData>>

    /**
     * A session waiting out its undo time; its row is hidden.
     */
    val removedSessionId: SessionId?

    fun onSessionDetailsClick(item: SessionViewData.DetailsViewData)

    /**
     * Reloads after an error.
     */
    fun onRetryClick()

    /**
     * Starts a delete that can be undone; the row is hidden through removedSessionId.
     */
    fun onSessionDeleteClick(sessionId: SessionId)

    sealed interface Output {
        // Carries the session whose details should be opened.
        class SessionDetailsRequested(val session: Session) : Output
    }
}
