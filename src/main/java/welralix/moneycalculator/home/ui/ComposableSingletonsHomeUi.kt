/*
 * Holds the home screen's Compose lambdas: one draws the screen for the active router child, and
 * the other previews HomeUi.
 */
package welralix.moneycalculator.home.ui

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import welralix.moneycalculator.calculator.ui.CalculatorUi
import welralix.moneycalculator.sessions.ui.list.SessionsUi
import welralix.moneycalculator.settings.ui.SettingsUi

object ComposableSingletonsHomeUi {
    /**
     * The when is exhaustive over the sealed Child type, so a new variant won't compile without
     * its own branch here.
     */
    internal val childContent: @Composable (Child.Created<*, HomeComponent.Child>) -> Unit = { child ->
        when (val uiComponent = child.instance) {
            is HomeComponent.Child.Calculator -> CalculatorUi(uiComponent.component)
            is HomeComponent.Child.History -> SessionsUi(uiComponent.component)
            is HomeComponent.Child.Settings -> SettingsUi(uiComponent.component)
        }
    }

    internal val previewContent: @Composable () -> Unit = {
        HomeUi(FakeHomeComponent())
    }
}
