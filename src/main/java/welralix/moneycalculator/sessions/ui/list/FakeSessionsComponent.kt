/*
 * Supplies a SessionsComponent that always reports loaded mock sessions and no removed session,
 * with click handlers that do nothing, so the preview renders without a real source.
 */
package welralix.moneycalculator.sessions.ui.list

import welralix.moneycalculator.sessions.domain.SessionId
import me.brabebex.sesame.loading.simple.Loading

class FakeSessionsComponent : SessionsComponent {
    override val sessionsViewState = Loading.State.Data(SessionViewData.mocks())
    override val removedSessionId: SessionId? = null

    override fun onSessionDetailsClick(item: SessionViewData.DetailsViewData) {}
    override fun onRetryClick() {}
    override fun onSessionDeleteClick(sessionId: SessionId) {}
}
