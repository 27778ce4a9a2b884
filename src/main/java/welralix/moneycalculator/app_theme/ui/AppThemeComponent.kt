/*
 * Contract exposing the theme to apply and a callback for theme changes.
 */
package welralix.moneycalculator.app_theme.ui

import welralix.moneycalculator.core.theme.ThemeType

interface AppThemeComponent {

    val themeType: ThemeType

    fun onThemeChange()
}
