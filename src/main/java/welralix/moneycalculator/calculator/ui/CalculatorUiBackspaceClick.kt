/*
 * Wraps component.onBackspaceClick in a no-argument lambda usable as a click callback.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorUiBackspaceClick(component: CalculatorComponent) = {
    component.onBackspaceClick()
}
