/*
 * Stores the keyboard layout choice, which also raises the storage's change flag.
 */
package welralix.moneycalculator.settings.domain

import welralix.moneycalculator.settings.data.SettingsStorage

class ChangeKeyboardLayoutTypeInteractor(private val settingsStorage: SettingsStorage) {
    fun execute(keyboardLayoutType: Settings.KeyboardLayoutType) {
        settingsStorage.keyboardLayoutType = keyboardLayoutType
    }
}
