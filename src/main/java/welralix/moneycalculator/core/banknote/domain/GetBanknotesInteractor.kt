/*
 * Passes both banknote reads straight to the storage, with no filtering or caching of its own.
 */
package welralix.moneycalculator.core.banknote.domain

import welralix.moneycalculator.core.banknote.data.BanknotesStorage

class GetBanknotesInteractor(
    private val banknotesStorage: BanknotesStorage,
) {
    /**
     * Every banknote, shown or not.
     */
    suspend fun execute(): List<Banknote> = banknotesStorage.getBanknotes()

    /**
     * Only the shown banknotes, ready to count.
     */
    suspend fun executeVisible(): List<DetailedBanknote> = banknotesStorage.getVisibleBanknotes()
}
