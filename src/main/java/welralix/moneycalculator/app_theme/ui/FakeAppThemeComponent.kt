package welralix.moneycalculator.app_theme.ui

import welralix.moneycalculator.core.theme.ThemeType

class FakeAppThemeComponent : AppThemeComponent {

    /**
     * Fixed Default theme; onThemeChange does nothing, so previews never switch themes.
     */
    override val themeType: ThemeType = ThemeType.default

    override fun onThemeChange() = Unit
}
