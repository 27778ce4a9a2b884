/*
 * Returns a LazyListScope builder that emits one BanknoteCard per entry of data.banknotes, in list
 * order, each reporting clicks to component.onBanknoteCardClick.
 */
package welralix.moneycalculator.calculator.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

@Suppress("FunctionName")
internal fun CalculatorUiBanknotesContent(
    data: CalculatingSessionViewData,
    component: CalculatorComponent,
): LazyListScope.() -> Unit = {
    itemsIndexed(items = data.banknotes) { index, banknote ->
        BanknoteCard(
            item = banknote,
            isSelected = index == component.selectedBanknoteIndex,
            onBanknoteCardClick = component::onBanknoteCardClick,
        )
    }
}
