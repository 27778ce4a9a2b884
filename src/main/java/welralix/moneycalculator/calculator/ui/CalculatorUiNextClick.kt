/*
 * Wraps component.onNextClick in a no-argument lambda usable as a click callback.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorUiNextClick(component: CalculatorComponent) = {
    component.onNextClick()
}
