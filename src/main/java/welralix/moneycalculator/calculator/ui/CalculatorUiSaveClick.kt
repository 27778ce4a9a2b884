/*
 * Wraps component.onSaveClick in a no-argument lambda usable as a click callback.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorUiSaveClick(component: CalculatorComponent) = {
    component.onSaveClick()
}
