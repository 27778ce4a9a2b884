/*
 * Keeps composable lambdas as fields of one object, so each is built once and shared wherever it
 * is referenced: the empty placeholder, the list header item, the details and delete icons, and a
 * preview.
 */
package welralix.moneycalculator.sessions.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import welralix.moneycalculator.R
import welralix.moneycalculator.core.widgets.Header

internal object ComposableSingletonsSessionsUiKt {
  internal val emptyPlaceholder: @Composable () -> Unit = @Composable { SessionsEmptyPlaceholder() }

  internal val header: @Composable LazyItemScope.() -> Unit = @Composable {
    Header(stringResource(R.string.sessions_title))
  }

  internal val detailsIcon: @Composable () -> Unit = @Composable {
    Icon(painterResource(R.drawable.ic_36_list), null)
  }

  internal val deleteIcon: @Composable () -> Unit = @Composable {
    Icon(painterResource(R.drawable.ic_36_delete), null)
  }

  /**
   * Feeds the list mock data through FakeSessionsComponent, so no real data source is needed.
   */
  internal val previewContent: @Composable () -> Unit = @Composable { SessionsUi(FakeSessionsComponent()) }
}
