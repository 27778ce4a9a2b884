/*
 * Stores the keep-screen-on choice, which also raises the storage's change flag.
 */
package welralix.moneycalculator.settings.domain

import welralix.moneycalculator.settings.data.SettingsStorage

class ChangeKeepScreenOnInteractor(private val settingsStorage: SettingsStorage) {
    fun execute(isKeepScreenOn: Boolean) {
        settingsStorage.isKeepScreenOn = isKeepScreenOn
    }
}
