/*
 * Builds a no-argument click handler that forwards the captured digit to onDigitClick.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorKeyboardDigit1(
    onDigitClick: (String) -> Unit,
    digit: String,
) = { onDigitClick(digit) }
