/*
 * Holds a shared no-argument lambda that does nothing when invoked, for inert callbacks.
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal val CalculatorUiEmptyClick = {}
