/*
 * Turns the component's banknote click handler into a plain (Banknote) -> Unit function, passing
 * each banknote unchanged to SettingsComponent.
 */
package welralix.moneycalculator.settings.ui

import welralix.moneycalculator.core.banknote.domain.Banknote

private class SettingsUiBanknoteClick(
    private val receiver: SettingsComponent,
) : (Banknote) -> Unit {

    override fun invoke(value: Banknote) {
        receiver.onBanknoteClick(
            value,
        )
    }

}
