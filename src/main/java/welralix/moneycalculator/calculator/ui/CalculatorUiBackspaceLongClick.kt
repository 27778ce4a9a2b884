/*
 * Wraps component.onBackspaceLongClick in a no-argument lambda usable as a callback.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorUiBackspaceLongClick(component: CalculatorComponent) = {
    component.onBackspaceLongClick()
}
