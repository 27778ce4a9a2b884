/*
 * Room queries for the banknotes table: all rows, only visible rows, one row by id, or a change to
 * one row's visibility.
 */
package welralix.moneycalculator.core.banknote.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BanknotesDao {

  @Query("select * from banknotes")
  suspend fun getBanknotes(): List<BanknoteDbModel>

  @Query("select * from banknotes where isShow = 1")
  suspend fun getBanknotesByVisibility(): List<BanknoteDbModel>

  @Query("update banknotes set isShow = :isShow where id = :id")
  suspend fun updateBanknoteVisibility(isShow: Boolean, id: Int)

  /**
   * Returns null when no row has that id.
   */
  @Query("select * from banknotes where id = :id")
  suspend fun getBanknoteById(id: Int): BanknoteDbModel?
}
