/*
 * Adapts component.onDigitClick into a (String) -> Unit lambda passing each digit through.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorUiDigitClick(
    component: CalculatorComponent,
) = { digit: String ->
    component.onDigitClick(digit)
}
