/*
 * Reads the storage's change flag and clears it in the same call.
 */
package welralix.moneycalculator.settings.domain

import welralix.moneycalculator.settings.data.SettingsStorage

/**
 * True once after any setting changed, so the calculator reloads just then.
 */
class IsSettingsChangedInteractor(private val settingsStorage: SettingsStorage) {
    /**
     * Returns the value from before the reset: after one change, calls give true, then false.
     */
    fun execute(): Boolean =
        settingsStorage.isSettingsChanged.also { settingsStorage.isSettingsChanged = false }
}
