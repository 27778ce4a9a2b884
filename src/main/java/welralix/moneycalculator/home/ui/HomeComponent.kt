/*
 * Declares the home screen's contract: a router with the active child screen, a page-selection
 * callback, and outputs sent to the parent.
 */
package welralix.moneycalculator.home.ui

import com.arkivanov.decompose.router.RouterState
import welralix.moneycalculator.calculator.ui.CalculatorComponent
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.ui.list.SessionsComponent
import welralix.moneycalculator.settings.ui.SettingsComponent

interface HomeComponent {

    sealed interface Child {
        class Calculator(val component: CalculatorComponent) : Child
        class History(val component: SessionsComponent) : Child
        class Settings(val component: SettingsComponent) : Child
    }

    /**
     * Mirrors the Child variants by name.
     */
    enum class Page {
        Calculator,
        History,
        Settings,
    }

    /**
     * DetailedSessionRequested carries the chosen Session, while ThemeChanged carries no data.
     */
    sealed interface Output {
        object ThemeChanged : Output
        class DetailedSessionRequested(val session: Session) : Output
    }

    /**
     * The configuration type is star-projected, so callers see only the child instances.
     */
    val routerState: RouterState<*, Child>

    fun onPageSelected(page: Page)
}
