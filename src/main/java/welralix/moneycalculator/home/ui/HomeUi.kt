/*
 * Draws the home screen: the active child page fills the space above a bottom bar with calculator,
 * history and settings items. The selected item follows from the active child's type, and a click
 * asks the component to switch pages. The bar records its height in the shared message offsets,
 * keyed by the component, so messages show above it. The entry is removed when the bar leaves the
 * screen.
 */
package welralix.moneycalculator.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.arkivanov.decompose.extensions.compose.jetpack.Children
import welralix.moneycalculator.R
import welralix.moneycalculator.core.theme.AppTheme
import welralix.moneycalculator.core.utils.LocalMessageOffsets

@Composable
fun HomeUi(
    component: HomeComponent,
    modifier: Modifier = Modifier,
) {
    // The map is shared through the composition, so several owners of bottom space can each keep
    // their own entry.
    val messageOffsets = LocalMessageOffsets.current
    // The bar's height leaves the offsets with the bar.
    DisposableEffect(messageOffsets) {
        // Keyed on the map, so the entry is also dropped when a different map is provided.
        onDispose { messageOffsets.remove(component) }
    }

    // The when covers every child type with no else branch, so a new child type needs a page here
    // to compile.
    val selectedPage = when (component.routerState.activeChild.instance) {
        is HomeComponent.Child.Calculator -> HomeComponent.Page.Calculator
        is HomeComponent.Child.History -> HomeComponent.Page.History
        is HomeComponent.Child.Settings -> HomeComponent.Page.Settings
    }

    Column(modifier = modifier.fillMaxSize()) {
        // The weight gives the children all the height left after the bar, which keeps the bar at
        // the bottom.
        Children(
            routerState = component.routerState,
            modifier = Modifier.weight(1f),
            content = ComposableSingletonsHomeUi.childContent,
        )

        // Messages show above the bar.
        BottomNavigation(
            modifier = Modifier.onSizeChanged { messageOffsets[component] = it.height },
            backgroundColor = MaterialTheme.colors.surface,
        ) {
            // List order is the bar's item order; an item is selected when its page equals the
            // active one.
            listOf(
                Triple(HomeComponent.Page.Calculator, Icons.Default.Home, R.string.home_calculator),
                Triple(HomeComponent.Page.History, Icons.AutoMirrored.Default.List, R.string.sessions_title),
                Triple(HomeComponent.Page.Settings, Icons.Default.Settings, R.string.settings_title),
            ).forEach { (page, icon, title) ->
                BottomNavigationItem(
                    selected = page == selectedPage,
                    onClick = { component.onPageSelected(page) },
                    icon = { Icon(icon, null) },
                    label = { Text(stringResource(title)) },
                    selectedContentColor = MaterialTheme.colors.onBackground,
                    unselectedContentColor = MaterialTheme.colors.onSurface,
                )
            }
        }
    }
}

@Preview
@Composable
fun HomeUiPreview() {
    AppTheme(content = ComposableSingletonsHomeUi.previewContent)
}
