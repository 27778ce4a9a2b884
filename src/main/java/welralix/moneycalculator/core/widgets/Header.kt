/*
 * Draws a screen title as full-width text in the theme's h1 style and onBackground color, with 20
 * dp padding on every side.
 */
package welralix.moneycalculator.core.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Header(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.h1,
    )
}
