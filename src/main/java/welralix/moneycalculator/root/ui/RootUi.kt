/*
 * Builds the app's root screen. The theme from appThemeComponent wraps everything, and the system
 * bar colors follow that theme's surface color. Inside, a full-size surface with system bar
 * padding shows the active router child, with the message UI drawn after it. SystemBarColors reads
 * MaterialTheme.colors from within AppThemeUi's content.
 */
package welralix.moneycalculator.root.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.tooling.preview.Preview
import com.arkivanov.decompose.extensions.compose.jetpack.Children
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import welralix.moneycalculator.app_theme.ui.AppThemeUi
import welralix.moneycalculator.core.message.ui.MessageUi
import welralix.moneycalculator.core.theme.AppTheme

@Composable
fun RootUi(
    component: RootComponent,
    modifier: Modifier = Modifier
) {
    AppThemeUi(component.appThemeComponent) {

        SystemBarColors()

        Surface(
            modifier = modifier.fillMaxSize()
        ) {
            Box(modifier = Modifier.systemBarsPadding()) {

                // Each active child draws itself through its own Render call, so this composable
                // does not branch on the child type.
                Children(
                    component.routerState,
                    content = { appContent ->
                        appContent.instance.Render()
                    }
                )

                // Placed after Children in the Box, so the message UI is drawn on top of the
                // current screen.
                MessageUi(component.messageComponent)
            }
        }
    }
}

@Composable
private fun SystemBarColors() {
    val systemUiController = rememberSystemUiController()

    val surfaceColor: Color = MaterialTheme.colors.surface

    // Keyed on surfaceColor, so the bar color is set again only when the surface color changes,
    // not on every recomposition.
    LaunchedEffect(key1 = surfaceColor) {
        systemUiController.setStatusBarColor(
            color = surfaceColor
        )
    }

    LaunchedEffect(key1 = surfaceColor) {
        systemUiController.setNavigationBarColor(
            color = surfaceColor
        )
    }

    // A luminance above 0.5 marks a light surface, which needs dark icons. For example, white
    // (luminance 1) gives true and black (luminance 0) gives false.
    val useDarkIcons = surfaceColor.luminance() > .5f

    LaunchedEffect(key1 = useDarkIcons) {
        systemUiController.statusBarDarkContentEnabled = useDarkIcons

        systemUiController.navigationBarDarkContentEnabled = useDarkIcons
    }
}

@Preview
@Composable
fun RootUiPreview() {
    AppTheme {

    }
}
