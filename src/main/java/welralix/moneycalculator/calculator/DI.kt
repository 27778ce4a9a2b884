/*
 * Builds the calculator component for a given context and output callback. Every other dependency
 * (errors, messages, banknotes, settings, saving) is resolved from Koin through ComponentFactory
 * at each call.
 */
package welralix.moneycalculator.calculator

import com.arkivanov.decompose.ComponentContext
import org.koin.core.component.get
import welralix.moneycalculator.calculator.ui.CalculatorComponent
import welralix.moneycalculator.calculator.ui.RealCalculatorComponent
import welralix.moneycalculator.core.ComponentFactory

fun ComponentFactory.createCalculatorComponent(
    componentContext: ComponentContext,
    onOutput: (CalculatorComponent.Output) -> Unit,
): CalculatorComponent =
    RealCalculatorComponent(
        componentContext = componentContext,
        onOutput = onOutput,
        errorHandler = get(),
        messageService = get(),
        getBanknotesInteractor = get(),
        getSettingsInteractor = get(),
        isSettingsChangedInteractor = get(),
        saveSessionInteractor = get(),
    )
