/*
 * Builds the root component and hands it this factory, so the root can build every child component
 * from the same factory.
 */
package welralix.moneycalculator.root

import com.arkivanov.decompose.ComponentContext
import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.root.ui.RealRootComponent
import welralix.moneycalculator.root.ui.RootComponent

fun ComponentFactory.createRootComponent(componentContext: ComponentContext): RootComponent =
    RealRootComponent(
        componentContext = componentContext,
        componentFactory = this,
    )
