/*
 * Builds the home screen's component from a Decompose context and an output callback, passing it a
 * ComponentFactory resolved from Koin.
 */
package welralix.moneycalculator.home

import com.arkivanov.decompose.ComponentContext
import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.home.ui.HomeComponent
import welralix.moneycalculator.home.ui.RealHomeComponent
import org.koin.core.component.get

fun ComponentFactory.createHomeComponent(
    componentContext: ComponentContext,
    onOutput: (HomeComponent.Output) -> Unit,
): HomeComponent =
    RealHomeComponent(
        componentContext,
        onOutput,
        get<ComponentFactory>(),
    )
