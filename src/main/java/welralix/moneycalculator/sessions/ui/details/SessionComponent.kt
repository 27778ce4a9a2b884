/*
 * Contract for the details view data, implemented by the real and fake components.
 */
package welralix.moneycalculator.sessions.ui.details

interface SessionComponent {
    val detailedSessionViewData: DetailedSessionViewData
}
