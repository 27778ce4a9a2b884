/*
 * Wraps screen content in AppTheme, using whatever theme type the component currently reports. The
 * preview renders it with a fake component and empty content.
 */
package welralix.moneycalculator.app_theme.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import welralix.moneycalculator.core.theme.AppTheme

@Composable
fun AppThemeUi(
    component: AppThemeComponent,
    content: @Composable () -> Unit,
) {
    AppTheme(component.themeType) {
        content()
    }
}

@Preview
@Composable
fun AppThemeUiPreview() {
    AppTheme {
        AppThemeUi(
            component = FakeAppThemeComponent(),
            content = {},
        )
    }
}
