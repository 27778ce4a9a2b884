/*
 * Backs banknote storage with the Room DAO, turning database rows into domain banknotes and
 * writing visibility changes through to the database.
 */
package welralix.moneycalculator.core.banknote.data

import welralix.moneycalculator.core.banknote.domain.Banknote
import welralix.moneycalculator.settings.data.SettingsStorage

/**
 * Visibility is a setting too, so a change marks the settings changed.
 */
class BanknotesStorageImpl(
    private val banknotesDao: BanknotesDao,
    private val settingsStorage: SettingsStorage,
) : BanknotesStorage {

    override suspend fun getBanknotes() = banknotesDao.getBanknotes().map { it.toBanknote() }

    override suspend fun getVisibleBanknotes() =
        banknotesDao.getBanknotesByVisibility().map { it.toDetailedBanknote() }

    override suspend fun updateBanknoteVisibility(banknote: Banknote) {
        // The id text is parsed to the database's Int key; an id that is not a number throws
        // NumberFormatException before anything is written.
        banknotesDao.updateBanknoteVisibility(banknote.isShow, banknote.id.value.toInt())
        settingsStorage.isSettingsChanged = true
    }
}
