/*
 * Serves the fixed mock view data without needing any real session.
 */
package welralix.moneycalculator.sessions.ui.details

class FakeSessionComponent : SessionComponent {
    override val detailedSessionViewData: DetailedSessionViewData = DetailedSessionViewData.MOCK
}
