/*
 * Builds a no-argument click handler that always sends "0" to onDigitClick.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorKeyboardZero(onDigitClick: (String) -> Unit) = { onDigitClick("0") }
