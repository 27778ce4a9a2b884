/*
 * Builds a no-argument click handler that passes the captured digit to onDigitClick.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorKeyboardDigit3(
    onDigitClick: (String) -> Unit,
    digit: String,
) = { onDigitClick(digit) }
