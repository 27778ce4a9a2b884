/*
 * Hands a banknote to storage to update its visibility; execute suspends, so it must be called
 * from a coroutine.
 */
package welralix.moneycalculator.core.banknote.domain

import welralix.moneycalculator.core.banknote.data.BanknotesStorage

class ChangeBanknoteVisibilityInteractor(
    private val banknotesStorage: BanknotesStorage,
) {
    suspend fun execute(banknote: Banknote) {
        banknotesStorage.updateBanknoteVisibility(banknote)
    }
}
