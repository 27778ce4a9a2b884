/*
 * Lists the themes AppTheme accepts; the default is LightTheme, not SystemTheme.
 */
package welralix.moneycalculator.core.theme

enum class ThemeType
{
	DarkTheme,
	SystemTheme,
	LightTheme,
	;

	companion object
	{
		val default get() = LightTheme
	}
}
