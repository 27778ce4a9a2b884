/*
 * Draws the detail screen for one saved session from the view data held by a SessionComponent. The
 * screen has a header with the session date and a back button, then a scrolling list with one row
 * per banknote and a totals block at the end. SessionUi reads component.detailedSessionViewData
 * directly and passes each banknote entry to SessionBanknoteItem. Every displayed value goes
 * through resolve() before it becomes text. SessionUiPreview renders the screen inside AppTheme
 * using FakeSessionComponent.
 */
package welralix.moneycalculator.sessions.ui.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import welralix.moneycalculator.R
import welralix.moneycalculator.core.theme.AppTheme
import welralix.moneycalculator.core.utils.dispatchOnBackPressed
import welralix.moneycalculator.core.utils.resolve

@Composable
fun SessionUi(
    component: SessionComponent,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The title fills the whole width and centres the date across the screen. The IconButton
        // comes later in the Box, so it is drawn over the title's left edge.
        Box(contentAlignment = Alignment.CenterStart) {
            Text(
                text = component.detailedSessionViewData.date.resolve(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1,
            )

            // A CompositionLocal can only be read during composition, not inside the onClick
            // lambda, so the context is captured here first.
            val context = LocalContext.current

            // Back navigation goes through the context's back-press dispatch rather than through a
            // callback on the component.
            IconButton(
                onClick = { context.dispatchOnBackPressed() },
                modifier = Modifier
                    .size(64.dp)
                    .padding(18.dp),
                content = {
                    Icon(
                        Icons.AutoMirrored.Default.ArrowBack,
                        null,
                        tint = MaterialTheme.colors.onBackground,
                    )
                },
            )
        }

        LazyColumn {
            // Banknote rows appear in the order of the banknotes list. If the list is empty, only
            // the totals block is shown.
            items(component.detailedSessionViewData.banknotes) { banknote ->
                SessionBanknoteItem(banknote)
            }

            // The totals are added as one final lazy item, so they scroll with the list and always
            // follow the last banknote row.
            item {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    Divider()

                    Text(
                        stringResource(R.string.common_total),
                        color = MaterialTheme.colors.onBackground,
                        modifier = Modifier.padding(bottom = 5.dp),
                        style = MaterialTheme.typography.h1,
                    )

                    Text(
                        text = component.detailedSessionViewData.totalAmount.resolve(),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.body1,
                    )

                    Text(
                        text = component.detailedSessionViewData.totalCount.resolve(),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    }
}

@Composable
fun SessionBanknoteItem(
    banknoteViewData: DetailedSessionBanknoteViewData,
    modifier: Modifier = Modifier,
) {
    // The name takes weight 1f, so the count is pushed to the right edge. If a long name wraps,
    // Top alignment keeps the count level with the name's first line.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 5.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = banknoteViewData.name.resolve(),
            modifier = Modifier.weight(1.0f),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
        )

        Text(
            text = banknoteViewData.count.resolve(),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Preview
@Composable
fun SessionUiPreview() {
    AppTheme {
        // The fake component supplies sample view data, so the preview renders without a real
        // session.
        SessionUi(FakeSessionComponent())
    }
}
