package welralix.moneycalculator.core.banknote.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A banknote in a count: name is the shown denomination ("50" for 0.5), count and title (the
 * amount) are texts.
 */
@Parcelize
data class DetailedBanknote(
    val id: BanknoteId,
    val name: String,
    val denomination: Double,
    val isShow: Boolean,
    val backgroundColor: Long,
    val count: String,
    val title: String,
) : Parcelable
