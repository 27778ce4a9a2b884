/*
 * Reads every banknote or only the shown ones ready to count, and stores a banknote's shown flag.
 */
package welralix.moneycalculator.core.banknote.data

import welralix.moneycalculator.core.banknote.domain.Banknote
import welralix.moneycalculator.core.banknote.domain.DetailedBanknote

interface BanknotesStorage {
    suspend fun getBanknotes(): List<Banknote>
    suspend fun getVisibleBanknotes(): List<DetailedBanknote>
    suspend fun updateBanknoteVisibility(banknote: Banknote)
}
