/*
 * A Decompose component that builds the details view data from the Session passed in at
 * construction.
 */
package welralix.moneycalculator.sessions.ui.details

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.arkivanov.decompose.ComponentContext

import welralix.moneycalculator.sessions.domain.Session

class RealSessionComponent(
    componentContext: ComponentContext,
    private val session: Session
): SessionComponent, ComponentContext by componentContext {

    /**
     * derivedStateOf maps the session on first read and caches the result, recomputing only when
     * snapshot state read inside it changes.
     */
    override val detailedSessionViewData: DetailedSessionViewData by derivedStateOf {
        session.toDetailedSessionViewData()
    }
}
