/*
 * Applies the app's Material theme to its content and passes the chosen theme type down to
 * descendants, where themeType reads it back. The palette, typography and shapes defined alongside
 * feed MaterialTheme.
 */
package welralix.moneycalculator.core.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.mutableStateMapOf
import welralix.moneycalculator.core.utils.LocalMessageOffsets

val LocalThemeType = staticCompositionLocalOf {
	ThemeType.default
}

@Composable
fun AppTheme(type: ThemeType = ThemeType.default, content: @Composable () -> Unit)
{
	val colors = when (type)
	{
		ThemeType.DarkTheme   ->  materialDarkColors
		ThemeType.LightTheme  ->  materialLightColors
		// SystemTheme follows the device's dark-mode setting as read during composition.
		ThemeType.SystemTheme ->  if (isSystemInDarkTheme())
							materialDarkColors
						else
							materialLightColors
	}

	// The offset map is remembered, so one map is kept across recompositions of AppTheme and is
	// seen by the content inside it.
	CompositionLocalProvider(
		LocalThemeType			provides type,
		LocalMessageOffsets		provides remember			{ mutableStateMapOf<Any, Int>() },
		content = {
			MaterialTheme(
				colors		= colors,
				typography	= typography,
				shapes		= shapes,
				content		= content
			)
		}
	)
}

val themeType
	@Composable
	get() = LocalThemeType.current
