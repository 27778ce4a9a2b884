package welralix.moneycalculator.core.banknote.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "banknotes")
data class BanknoteDbModel(
    val name: Double,
    val count: Int,
    val amount: Double,
    val backgroundColor: String,
    val textColor: String,
    val isShow: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
