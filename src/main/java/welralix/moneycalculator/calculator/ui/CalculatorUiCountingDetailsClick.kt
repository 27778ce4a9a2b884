/*
 * Wraps component.onCountingDetailsClick in a no-argument lambda usable as a click callback.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorUiCountingDetailsClick(component: CalculatorComponent) = {
    component.onCountingDetailsClick()
}
