package welralix.moneycalculator.calculator.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import welralix.moneycalculator.R

/**
 * Icons pass a null contentDescription, so screen readers skip them; any spoken label must come
 * from the enclosing control.
 */
internal val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_left_arrow),
        contentDescription = null
    )
}

internal val lambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_save),
        contentDescription = null
    )
}

internal val lambda3: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_list),
        contentDescription = null
    )
}

internal val lambda4: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_36_right_arrow),
        contentDescription = null
    )
}

/**
 * Renders the calculator with FakeCalculatorComponent, so it needs no loading or real click
 * handling.
 */
internal val lambda5: @Composable () -> Unit = {
    CalculatorUi(component = FakeCalculatorComponent())
}
