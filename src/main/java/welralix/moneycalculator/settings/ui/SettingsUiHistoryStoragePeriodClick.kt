/*
 * Turns the component's history-storage-period handler into a function type, passing each period
 * straight to SettingsComponent with no checks or mapping.
 */
package welralix.moneycalculator.settings.ui

import welralix.moneycalculator.settings.domain.Settings

private class SettingsUiHistoryStoragePeriodClick(
    private val receiver: SettingsComponent,
) : (Settings.HistoryStoragePeriod) -> Unit {

    override fun invoke(value: Settings.HistoryStoragePeriod) {
        receiver.onHistoryStoragePeriodClick(
            value,
        )
    }

}
