/*
 * Immutable record of one saved session, holding formatted date and time strings, totals and
 * banknotes. It is Parcelable through Parcelize.
 */
package welralix.moneycalculator.sessions.domain

import android.os.Parcelable
import welralix.moneycalculator.core.banknote.domain.DetailedBanknote
import kotlinx.parcelize.Parcelize

@Parcelize
data class Session(
    val id: SessionId,
    val date: String,
    val time: String,
    val totalAmount: Double,
    val totalCount: Int,
    val banknotes: List<DetailedBanknote>
) : Parcelable
