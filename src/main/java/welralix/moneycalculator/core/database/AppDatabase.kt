/*
 * Defines the Room database that holds banknotes and sessions, with a converter for banknote
 * fields. It seeds the banknote rows the first time the database file is created.
 */
package welralix.moneycalculator.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import welralix.moneycalculator.core.banknote.data.BANKNOTE_TEXT_COLOR
import welralix.moneycalculator.core.banknote.data.BanknoteConverter
import welralix.moneycalculator.core.banknote.data.BanknoteDbModel
import welralix.moneycalculator.core.banknote.data.BanknotesDao
import welralix.moneycalculator.sessions.data.SessionDbModel
import welralix.moneycalculator.sessions.data.SessionsDao

/**
 * Version 1 with no exported schema; the converter applies to both entities.
 */
@Database(entities = [BanknoteDbModel::class, SessionDbModel::class], version = 1, exportSchema = false)
@TypeConverters(BanknoteConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun banknotesDao(): BanknotesDao

    abstract fun sessionsDao(): SessionsDao

    /**
     * Seeds the banknotes, all shown, when the database is created.
     */
    object SeedCallback : Callback() {
        /**
         * Room calls this only when it creates the database, not on each open, so the seed rows go
         * in once. Every row starts with count and amount 0, isShow 1 and the common text color.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            // Rows go in the list's order, largest denomination first; values are bound as
            // arguments, with the denomination as name.
            seedBanknotes.forEach { (name, backgroundColor) ->
                db.execSQL(
                    "insert into banknotes (name, count, amount, backgroundColor, textColor, isShow) values (?, 0, 0, ?, ?, 1)",
                    arrayOf<Any>(name, backgroundColor, BANKNOTE_TEXT_COLOR),
                )
            }
        }
    }

    companion object {
        const val NAME = "money_calculator.db"

        private val seedBanknotes = listOf(
            5000.0 to "#E57373",
            2000.0 to "#4FC3F7",
            1000.0 to "#81C784",
            500.0 to "#BA68C8",
            200.0 to "#4DB6AC",
            100.0 to "#A1887F",
            50.0 to "#90A4AE",
            10.0 to "#FFB74D",
            5.0 to "#7986CB",
            2.0 to "#AED581",
            1.0 to "#F06292",
            0.5 to "#FFD54F",
            0.1 to "#FF8A65",
        )
    }
}
