/*
 * Contract of the root component: the theme and message components, plus the router stack of
 * screens. Each screen in the stack is a Child that draws itself.
 */
package welralix.moneycalculator.root.ui

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.router.RouterState
import welralix.moneycalculator.app_theme.ui.AppThemeComponent
import welralix.moneycalculator.core.message.ui.MessageComponent
import welralix.moneycalculator.home.ui.HomeComponent
import welralix.moneycalculator.home.ui.HomeUi
import welralix.moneycalculator.sessions.ui.details.SessionComponent
import welralix.moneycalculator.sessions.ui.details.SessionUi

/**
 * Implemented by RealRootComponent, which fills these members from its factory and router.
 */
interface RootComponent {

    val appThemeComponent: AppThemeComponent

    val messageComponent: MessageComponent

    /**
     * The stack's top entry is the screen on show; Home is always at the bottom.
     */
    val routerState: RouterState<*, Child>

    /**
     * Each screen draws itself, so RootUi needs no list of them.
     */
    sealed interface Child {
        @Composable
        fun Render()

        // Wraps the home tabs component and draws it with HomeUi.
        class Home(val component: HomeComponent) : Child {
            @Composable
            override fun Render() = HomeUi(component)
        }

        // Wraps the details of one session and draws it with SessionUi.
        class Session(val component: SessionComponent) : Child {
            @Composable
            override fun Render() = SessionUi(component)
        }
    }
}
