/*
 * Shows one of four loading states from Loading.State: an error message with a retry button,
 * nothing while loading, optional empty content, or the caller's content for loaded data.
 * LceWidget picks the branch, and the private ErrorWidget draws the error screen that calls back
 * through onRetryClick.
 */
package welralix.moneycalculator.core.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import welralix.moneycalculator.core.error_handling.getErrorMessage
import welralix.moneycalculator.core.utils.resolve
import me.brabebex.sesame.loading.simple.Loading

@Composable
fun <T : Any> LceWidget(
    data: Loading.State<out T>,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    emptyContent: @Composable (() -> Unit)? = null,
    content: @Composable (T) -> Unit,
) {
    // The when covers Error, Loading, Empty and Data; the Loading branch returns Unit, so no
    // indicator is drawn while loading.
    when (data) {
        is Loading.State.Error -> ErrorWidget(
            data.throwable,
            onRetryClick,
            modifier
        )

        is Loading.State.Loading -> Unit

        is Loading.State.Empty -> {
            // If emptyContent is null, the empty state draws nothing, just like loading.
            emptyContent?.invoke()
        }

        is Loading.State.Data -> content(data.data)
    }
}

@Composable
private fun ErrorWidget(
    e: Throwable,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box fills all available space, so align(Alignment.Center) on the Column centers it on
    // screen even though the Box's default alignment is TopStart.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text is taken from the throwable via getErrorMessage().resolve(), so what the
            // user sees depends on how that mapping handles this exception type.
            Text(
                text = e.getErrorMessage().resolve(),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

            // No enabled argument is passed, so the button uses its default state; the disabled
            // colors only apply if it is disabled.
            Button(
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = MaterialTheme.colors.surface,
                    disabledContentColor = MaterialTheme.colors.onSurface
                ),
                contentPadding = PaddingValues(vertical = 12.dp)
            ) {
                // The label is a fixed string literal, not a string resource.
                Text(text = "Nochmal versuchen")
            }
        }
    }
}
