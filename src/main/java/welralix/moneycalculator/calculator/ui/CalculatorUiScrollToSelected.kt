/*
 * Animates the list in state to component.selectedBanknoteIndex, suspending until done, so callers
 * need a coroutine.
 */
package welralix.moneycalculator.calculator.ui

import androidx.compose.foundation.lazy.LazyListState

@Suppress("FunctionName")
internal suspend fun CalculatorUiScrollToSelected(
    state: LazyListState,
    component: CalculatorComponent,
) = state.animateScrollToItem(
    index = component.selectedBanknoteIndex,
)
