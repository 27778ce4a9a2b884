/*
 * Contract between the settings screen and its logic: the loaded settings, a handler for each
 * choice and link, and a single output.
 */
package welralix.moneycalculator.settings.ui

import me.brabebex.sesame.loading.simple.Loading
import welralix.moneycalculator.core.banknote.domain.Banknote
import welralix.moneycalculator.settings.domain.Settings

interface SettingsComponent {

    /**
     * Holds the whole Settings value once it has loaded.
     */
    val settingsViewState: Loading.State<Settings>

    /**
     * Also emits Output.ThemeChanged in RealSettingsComponent.
     */
    fun onThemeTypeClick(themeType: Settings.ThemeType)

    fun onKeyboardLayoutTypeClick(keyboardLayoutType: Settings.KeyboardLayoutType)

    fun onHistoryStoragePeriodClick(historyStoragePeriod: Settings.HistoryStoragePeriod)

    fun onKeepScreenOnClick(isKeepScreenOn: Boolean)

    /**
     * Flips the banknote's visibility.
     */
    fun onBanknoteClick(banknote: Banknote)

    /**
     * These four open outside apps or links; a missing app is reported, not thrown.
     */
    fun onGithubClick()

    fun onGooglePlayClick()

    fun onPrivacyPolicyClick()

    fun onContactDeveloperClick()

    /**
     * The only event passed up; RealRootComponent answers it by calling onThemeChange.
     */
    sealed interface Output {
        object ThemeChanged : Output
    }
}
