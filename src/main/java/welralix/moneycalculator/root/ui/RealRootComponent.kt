/*
 * Top of the component tree. The root keeps the theme and message components for its whole life
 * and a stack router that starts on Home. Details of a session are pushed over Home when Home asks
 * for them. A home theme change is sent straight to the theme component.
 */
package welralix.moneycalculator.root.ui

import androidx.compose.runtime.getValue
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.RouterState
import com.arkivanov.decompose.router.push
import com.arkivanov.decompose.router.router
import com.arkivanov.essenty.parcelable.Parcelable
import welralix.moneycalculator.app_theme.createAppThemeComponent
import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.core.createMessageComponent
import welralix.moneycalculator.core.utils.toComposeState
import welralix.moneycalculator.home.createHomeComponent
import welralix.moneycalculator.home.ui.HomeComponent
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.ui.details.RealSessionComponent

class RealRootComponent(
    componentContext: ComponentContext,
    private val componentFactory: ComponentFactory,
) : ComponentContext by componentContext, RootComponent {

    /**
     * Home is a single object, while each Details instance wraps the session that it shows.
     */
    private sealed interface ChildConfig : Parcelable {
        object Home : ChildConfig
        class Details(val session: Session) : ChildConfig
    }

    /**
     * childContext keys must differ among this component's children; "appTheme" and "message" keep
     * these two apart.
     */
    override val appThemeComponent = componentFactory.createAppThemeComponent(childContext("appTheme"))

    /**
     * Created before the router, so it already exists when any child is built.
     */
    override val messageComponent = componentFactory.createMessageComponent(childContext("message"))

    /**
     * Back closes the session details.
     */
    private val router = router<ChildConfig, RootComponent.Child>(
        initialConfiguration = ChildConfig.Home,
        handleBackButton = true,
        childFactory = ::createChild,
    )

    /**
     * Read through a delegate, so every access returns the current stack; Details sits on top of
     * Home while it is open.
     */
    override val routerState: RouterState<*, RootComponent.Child> by router.state.toComposeState()

    /**
     * The Home child's output handler closes over appThemeComponent and router, both of which are
     * already set when the router first calls this.
     */
    private fun createChild(config: ChildConfig, componentContext: ComponentContext): RootComponent.Child =
        when (config) {
            ChildConfig.Home -> RootComponent.Child.Home(
                componentFactory.createHomeComponent(componentContext) {
                    // Both outputs are handled here, so a new HomeComponent output needs a branch.
                    when (it) {
                        // The theme component is told only that something changed; the new value
                        // is not passed along.
                        HomeComponent.Output.ThemeChanged -> appThemeComponent.onThemeChange()
                        is HomeComponent.Output.DetailedSessionRequested -> router.push(ChildConfig.Details(it.session))
                    }
                }
            )

            is ChildConfig.Details -> RootComponent.Child.Session(RealSessionComponent(componentContext, config.session))
        }
}
