/*
 * Room type converter that stores a list of BanknoteDbModel as one JSON text column and parses it
 * back with the default Json settings, so malformed text makes decoding throw.
 */
package welralix.moneycalculator.core.banknote.data

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BanknoteConverter {

    @TypeConverter
    fun toDomain(dbModel: String): List<BanknoteDbModel> {
        return Json.decodeFromString<List<BanknoteDbModel>>(dbModel)
    }

    @TypeConverter
    fun toDb(domain: List<BanknoteDbModel>): String {
        return Json.encodeToString(domain)
    }
}
