/*
 * Stands in for the settings component without any storage, for example where the screen is drawn
 * on its own. The state is already Data, so nothing loads, errors or changes.
 */
package welralix.moneycalculator.settings.ui

import me.brabebex.sesame.loading.simple.Loading
import welralix.moneycalculator.core.banknote.domain.Banknote
import welralix.moneycalculator.settings.domain.Settings

/**
 * Fixed default settings without banknotes; clicks do nothing.
 */
class FakeSettingsUiComponent : SettingsComponent {
    /**
     * Matches the defaults that SettingsStorageImpl returns when nothing is stored.
     */
    override val settingsViewState = Loading.State.Data(
        Settings(
            themeType = Settings.ThemeType.Light,
            keyboardLayoutType = Settings.KeyboardLayoutType.Classic,
            historyStoragePeriod = Settings.HistoryStoragePeriod.Forever,
            isKeepScreenOn = false,
            banknotes = listOf(),
        )
    )

    /**
     * Every handler is empty, so selections never change the shown state.
     */
    override fun onThemeTypeClick(themeType: Settings.ThemeType) {}
    override fun onKeyboardLayoutTypeClick(keyboardLayoutType: Settings.KeyboardLayoutType) {}
    override fun onHistoryStoragePeriodClick(historyStoragePeriod: Settings.HistoryStoragePeriod) {}
    override fun onKeepScreenOnClick(isKeepScreenOn: Boolean) {}
    override fun onBanknoteClick(banknote: Banknote) {}
    override fun onGithubClick() {}
    override fun onGooglePlayClick() {}
    override fun onPrivacyPolicyClick() {}
    override fun onContactDeveloperClick() {}
}
