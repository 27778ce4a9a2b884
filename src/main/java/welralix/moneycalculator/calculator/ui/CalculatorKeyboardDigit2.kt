/*
 * Builds a no-argument click handler that sends the captured digit to onDigitClick.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorKeyboardDigit2(
    onDigitClick: (String) -> Unit,
    digit: String,
) = { onDigitClick(digit) }
