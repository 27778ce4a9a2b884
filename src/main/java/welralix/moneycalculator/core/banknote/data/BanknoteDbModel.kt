/*
 * Maps banknote rows to the domain Banknote and DetailedBanknote and back. Denominations below 1
 * are shown scaled by 100, so 0.5 is shown from 50.0 while denomination keeps 0.5. Colours are
 * stored as "#RRGGBB" text and become an opaque ARGB Long, so "#1A2B3C" turns into 0xff1a2b3c. The
 * reverse mapping drops the alpha byte again.
 */
package welralix.moneycalculator.core.banknote.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import welralix.moneycalculator.core.banknote.domain.Banknote
import welralix.moneycalculator.core.banknote.domain.BanknoteId
import welralix.moneycalculator.core.banknote.domain.DetailedBanknote
import welralix.moneycalculator.core.utils.toFormattedAmount

/**
 * Serializable as well as an entity, so BanknoteConverter can pack lists of it into JSON.
 */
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
     * Left at 0 so Room generates the key on insert; it sits outside the constructor, so equals
     * and hashCode ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

const val BANKNOTE_TEXT_COLOR = "#000000"

fun BanknoteDbModel.toBanknote(): Banknote {
    val changedName = if (name < 1) name * 100 else name
    return Banknote(
        name = changedName.toFormattedAmount(),
        id = BanknoteId(id.toString()),
        denomination = name,
        isShow = isShow
    )
}

fun BanknoteDbModel.toDetailedBanknote(): DetailedBanknote {
    val changedName = if (name < 1) name * 100 else name
    return DetailedBanknote(
        name = changedName.toFormattedAmount(),
        id = BanknoteId(id.toString()),
        denomination = name,
        isShow = isShow,
        backgroundColor = "ff${backgroundColor.removePrefix("#").lowercase()}".toLong(16),
        count = count.toString(),
        title = when(amount) {
          0.0 -> "0"
          else -> amount.toString()
        }
    )
}

/**
 * Back to the stored form for a saved session; the amount is count times denomination.
 */
fun DetailedBanknote.toBanknoteDbModel(): BanknoteDbModel =
    BanknoteDbModel(
        name = denomination,
        count = count.toInt(),
        amount = count.toInt() * denomination,
        backgroundColor = "#%06X".format(backgroundColor and 0xFFFFFF),
        textColor = BANKNOTE_TEXT_COLOR,
        isShow = isShow,
    ).also { it.id = id.value.toInt() }
