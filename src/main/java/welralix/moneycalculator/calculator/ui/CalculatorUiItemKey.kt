/*
 * Turns an (index, item) key function into an index-only one by reading items[index].
 */
package welralix.moneycalculator.calculator.ui

@Suppress("FunctionName")
internal fun CalculatorUiItemKey(
    key: (index: Int, item: Any) -> Any,
    items: List<Any>,
) = { index: Int ->

    key(index, items[index])
}
