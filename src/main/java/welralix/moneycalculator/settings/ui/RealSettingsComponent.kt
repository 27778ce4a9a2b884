/*
 * Drives the settings screen. A Loading instance reads every setting through
 * GetSettingsInteractor. Each change handler first writes through its interactor and then
 * refreshes that load, so the screen shows the stored value. A theme change also tells the parent.
 * Link handlers open outside apps through ExternalAppService and report a missing app to the error
 * handler.
 */
package welralix.moneycalculator.settings.ui

import android.content.ActivityNotFoundException
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.launch
import me.brabebex.sesame.loading.simple.Loading
import welralix.moneycalculator.core.banknote.domain.Banknote
import welralix.moneycalculator.core.banknote.domain.ChangeBanknoteVisibilityInteractor
import welralix.moneycalculator.core.error_handling.ErrorHandler
import welralix.moneycalculator.core.external_app_service.ExternalAppService
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.core.utils.componentCoroutineScope
import welralix.moneycalculator.core.utils.handleErrors
import welralix.moneycalculator.core.utils.toComposeState
import welralix.moneycalculator.settings.domain.ChangeHistoryStoragePeriodInteractor
import welralix.moneycalculator.settings.domain.ChangeKeepScreenOnInteractor
import welralix.moneycalculator.settings.domain.ChangeKeyboardLayoutTypeInteractor
import welralix.moneycalculator.settings.domain.ChangeThemeTypeInteractor
import welralix.moneycalculator.settings.domain.GetSettingsInteractor
import welralix.moneycalculator.settings.domain.Settings

class RealSettingsComponent(
    componentContext: ComponentContext,
    private val onOutput: (SettingsComponent.Output) -> Unit,
    private val errorHandler: ErrorHandler,
    messageService: MessageService,
    private val externalAppService: ExternalAppService,
    getSettingsInteractor: GetSettingsInteractor,
    private val changeKeyboardLayoutTypeInteractor: ChangeKeyboardLayoutTypeInteractor,
    private val changeHistoryStoragePeriodInteractor: ChangeHistoryStoragePeriodInteractor,
    private val changeBanknoteVisibilityInteractor: ChangeBanknoteVisibilityInteractor,
    private val changeKeepScreenOnInteractor: ChangeKeepScreenOnInteractor,
    private val changeThemeTypeInteractor: ChangeThemeTypeInteractor,
) : ComponentContext by componentContext, SettingsComponent {

    /**
     * Runs the settings load and banknote changes.
     */
    private val coroutineScope = componentCoroutineScope()

    /**
     * Reloads everything on each refresh, including the banknotes.
     */
    private val settingsLoading = Loading(coroutineScope) { getSettingsInteractor.execute() }

    /**
     * Read by the UI as loading, error or data.
     */
    override val settingsViewState by settingsLoading.state.toComposeState(coroutineScope)

    init {
        // Load failures go to the shared error handler.
        settingsLoading.handleErrors(coroutineScope, errorHandler)
    }

    /**
     * The write comes first, so both the refresh and the parent's theme component read the new
     * theme.
     */
    override fun onThemeTypeClick(themeType: Settings.ThemeType) {
        changeThemeTypeInteractor.execute(themeType)
        settingsLoading.refresh()
        onOutput(SettingsComponent.Output.ThemeChanged)
    }

    /**
     * Writing also raises the storage's change flag, which IsSettingsChangedInteractor reports
     * once.
     */
    override fun onKeyboardLayoutTypeClick(keyboardLayoutType: Settings.KeyboardLayoutType) {
        changeKeyboardLayoutTypeInteractor.execute(keyboardLayoutType)
        settingsLoading.refresh()
    }

    override fun onHistoryStoragePeriodClick(historyStoragePeriod: Settings.HistoryStoragePeriod) {
        changeHistoryStoragePeriodInteractor.execute(historyStoragePeriod)
        settingsLoading.refresh()
    }

    override fun onKeepScreenOnClick(isKeepScreenOn: Boolean) {
        changeKeepScreenOnInteractor.execute(isKeepScreenOn)
        settingsLoading.refresh()
    }

    /**
     * Launched in a coroutine because the visibility change suspends; the refresh waits until the
     * change is done.
     */
    override fun onBanknoteClick(banknote: Banknote) {
        coroutineScope.launch {
            // Stores a copy with isShow inverted, so a shown banknote becomes hidden and the other
            // way round.
            changeBanknoteVisibilityInteractor.execute(banknote.copy(isShow = !banknote.isShow))
            settingsLoading.refresh()
        }
    }

    /**
     * Each link goes through openExternalApp, so all four share the same error handling.
     */
    override fun onGithubClick() = openExternalApp { openGithub() }

    override fun onGooglePlayClick() = openExternalApp { openGooglePlay() }

    override fun onPrivacyPolicyClick() = openExternalApp { openPrivacyPolicy() }

    override fun onContactDeveloperClick() = openExternalApp { contactDeveloper() }

    /**
     * No app to open the link is told to the user.
     */
    private fun openExternalApp(open: ExternalAppService.() -> Unit) {
        // Only ActivityNotFoundException is caught; any other exception still propagates to the
        // caller.
        try {
            externalAppService.open()
        } catch (e: ActivityNotFoundException) {
            errorHandler.handleError(e)
        }
    }
}
