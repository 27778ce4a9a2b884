/*
 * Draws the history screen. LceWidget gets the loading state and the retry handler, and the
 * trailing lambda draws the data as a lazy list. That list has a fixed header first, then day
 * headers and session rows. The row waiting out its undo time is filtered out on each
 * recomposition, because removedSessionId is read from the component. Row clicks call straight
 * back into the component.
 */
package welralix.moneycalculator.sessions.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import welralix.moneycalculator.R
import welralix.moneycalculator.core.theme.AppTheme
import welralix.moneycalculator.core.utils.resolve
import welralix.moneycalculator.core.widgets.LceWidget

@Composable
fun SessionsUi(
    component: SessionsComponent,
    modifier: Modifier = Modifier,
) {
    // Gets a placeholder to use when the state is Empty.
    LceWidget(
        data = component.sessionsViewState,
        onRetryClick = component::onRetryClick,
        modifier = modifier,
        emptyContent = ComposableSingletonsSessionsUiKt.emptyPlaceholder,
    ) { sessions ->
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
        ) {
            // Added before the sessions, so it shows above them whatever the data is.
            item(content = ComposableSingletonsSessionsUiKt.header)

            // The session waiting out its undo time is left out at once.
            items(sessions.filter { it !is SessionViewData.DetailsViewData || it.id != component.removedSessionId }) {
                // Headers are drawn as text; rows are drawn by SessionItem with callbacks bound to
                // that row.
                when (it) {
                    is SessionViewData.HeaderViewData -> Text(
                        text = it.title.resolve(),
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.h2,
                    )

                    is SessionViewData.DetailsViewData -> SessionItem(
                        item = it,
                        onDetailsClick = { component.onSessionDetailsClick(it) },
                        onDeleteClick = { component.onSessionDeleteClick(it.id) },
                    )
                }
            }
        }
    }
}

/**
 * One session row: time on the left, then the amount, a details button and a delete button.
 */
@Composable
fun SessionItem(
    item: SessionViewData.DetailsViewData,
    onDetailsClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 takes the spare width, which pushes the amount and both buttons to the end of
        // the row.
        Text(
            text = item.time,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
        )

        Text(
            text = item.totalAmount.resolve(),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
        )

        // Opens details through the callback given by the list.
        IconButton(onClick = onDetailsClick, content = ComposableSingletonsSessionsUiKt.detailsIcon)

        // Only asks for the delete; hiding the row and waiting are left to the component.
        IconButton(onClick = onDeleteClick, content = ComposableSingletonsSessionsUiKt.deleteIcon)
    }
}

/**
 * Centred, padded message for when there are no sessions.
 */
@Composable
fun SessionsEmptyPlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.sessions_empty),
            modifier = Modifier.padding(20.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * Previews the screen inside the app theme.
 */
@Preview
@Composable
fun SessionsUiPreview() {
    AppTheme(content = ComposableSingletonsSessionsUiKt.previewContent)
}
