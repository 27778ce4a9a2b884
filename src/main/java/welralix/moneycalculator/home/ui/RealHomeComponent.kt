/*
 * Hosts the three home pages (calculator, history and settings) in one router and switches between
 * them on tab selection. Each page is built by createChild from its configuration, and that page's
 * outputs are turned into HomeComponent outputs for the parent. A session-details request from the
 * calculator or from the history ends up as the same DetailedSessionRequested output. A theme
 * change from settings is passed up unchanged, so the parent owns both navigation to details and
 * the theme.
 */
package welralix.moneycalculator.home.ui

import androidx.compose.runtime.getValue
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.RouterState
import com.arkivanov.decompose.router.bringToFront
import com.arkivanov.decompose.router.router
import com.arkivanov.essenty.parcelable.Parcelable
import welralix.moneycalculator.calculator.createCalculatorComponent
import welralix.moneycalculator.calculator.ui.CalculatorComponent
import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.core.utils.toComposeState
import welralix.moneycalculator.sessions.createSessionsComponent
import welralix.moneycalculator.sessions.ui.list.SessionsComponent
import welralix.moneycalculator.settings.createSettingsComponent
import welralix.moneycalculator.settings.ui.SettingsComponent

class RealHomeComponent(
    componentContext: ComponentContext,
    private val onOutput: (HomeComponent.Output) -> Unit,
    private val componentFactory: ComponentFactory,
) : ComponentContext by componentContext, HomeComponent {

    /**
     * Decompose finds a configuration by identity, so each page has one object.
     */
    private sealed interface ChildConfig : Parcelable {
        object Calculator : ChildConfig
        object History : ChildConfig
        object Settings : ChildConfig
    }

    /**
     * Pages stay in the back stack, so a count in progress outlives a page switch.
     */
    private val router = router<ChildConfig, HomeComponent.Child>(
        initialConfiguration = ChildConfig.Calculator,
        handleBackButton = false,
        childFactory = ::createChild,
    )

    /**
     * Read through a delegate, so every access returns the router's current stack; the last entry
     * is the page on top.
     */
    override val routerState: RouterState<*, HomeComponent.Child> by router.state.toComposeState()

    /**
     * Maps the tab to its configuration. bringToFront moves an existing page to the top instead of
     * building a new one. For example, the stack [Calculator] becomes [Calculator, History] when
     * History is selected, then [History, Calculator] when Calculator is selected again.
     */
    override fun onPageSelected(page: HomeComponent.Page) {
        router.bringToFront(
            when (page) {
                HomeComponent.Page.Calculator -> ChildConfig.Calculator
                HomeComponent.Page.History -> ChildConfig.History
                HomeComponent.Page.Settings -> ChildConfig.Settings
            }
        )
    }

    /**
     * Called by the router with a context it owns, so each page's lifecycle and saved state follow
     * its place in the stack.
     */
    private fun createChild(config: ChildConfig, componentContext: ComponentContext): HomeComponent.Child =
        when (config) {
            ChildConfig.Calculator -> HomeComponent.Child.Calculator(
                componentFactory.createCalculatorComponent(componentContext) {
                    // Output has one subtype, so this when covers it; a new output needs a new
                    // branch here.
                    when (it) {
                        is CalculatorComponent.Output.CountingDetailsRequested ->
                            onOutput(HomeComponent.Output.DetailedSessionRequested(it.session))
                    }
                }
            )

            // History and calculator both forward a Session, so the parent cannot tell which page
            // asked for details.
            ChildConfig.History -> HomeComponent.Child.History(
                componentFactory.createSessionsComponent(componentContext) {
                    when (it) {
                        is SessionsComponent.Output.SessionDetailsRequested ->
                            onOutput(HomeComponent.Output.DetailedSessionRequested(it.session))
                    }
                }
            )

            // Settings only report that the theme changed; the new value is read again from
            // storage by whoever reacts to it.
            ChildConfig.Settings -> HomeComponent.Child.Settings(
                componentFactory.createSettingsComponent(componentContext) {
                    when (it) {
                        SettingsComponent.Output.ThemeChanged -> onOutput(HomeComponent.Output.ThemeChanged)
                    }
                }
            )
        }
}
