/*
 * Holds the app theme as Compose state, so the themed UI recomposes on each new value. It reads
 * the stored theme setting when created and again on each onThemeChange, and maps the settings
 * enum to the core theme type.
 */
package welralix.moneycalculator.app_theme.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.arkivanov.decompose.ComponentContext
import welralix.moneycalculator.app_theme.domain.GetThemeTypeInteractor
import welralix.moneycalculator.core.error_handling.ErrorHandler
import welralix.moneycalculator.core.theme.ThemeType
import welralix.moneycalculator.settings.domain.Settings

class RealAppThemeComponent(
    componentContext: ComponentContext,
    private val getThemeTypeInteractor: GetThemeTypeInteractor,
    private val errorHandler: ErrorHandler,
) : ComponentContext by componentContext, AppThemeComponent {

    /**
     * Stays ThemeType.default until a read succeeds.
     */
    override var themeType by mutableStateOf(ThemeType.default)
        private set

    init {
        // Read during construction, so the first composition already has the stored theme unless
        // the read throws.
        onThemeChange()
    }

    /**
     * Reads the stored theme again; on failure the current theme stays.
     */
    override fun onThemeChange() {
        try {
            themeType = when (getThemeTypeInteractor.execute()) {
                Settings.ThemeType.Light -> ThemeType.LightTheme
                Settings.ThemeType.Dark -> ThemeType.DarkTheme
                Settings.ThemeType.System -> ThemeType.SystemTheme
            }
        } catch (e: Exception) {
            errorHandler.handleError(e)
        }
    }
}
