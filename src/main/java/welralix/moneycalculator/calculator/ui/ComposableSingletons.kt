/*
 * Defines shared composable lambdas: four icon slots, each painting a 36-sized drawable, and a
 * preview body. The preview body renders CalculatorUi against a stub component, so no real
 * calculator logic runs.
 */
package welralix.moneycalculator.calculator.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import welralix.moneycalculator.R

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it. The
 * three icons below follow the same rule.
 */
internal val leftArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_left_arrow),
        contentDescription = null
    )
}

internal val saveIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_save),
        contentDescription = null
    )
}

internal val listIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_list),
        contentDescription = null
    )
}

internal val rightArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_right_arrow),
        contentDescription = null
    )
}

/**
 * The fake component's handlers do nothing, so this preview shows only static mock session data.
 */
internal val previewContent: @Composable () -> Unit = {
    CalculatorUi(component = FakeCalculatorComponent())
}
