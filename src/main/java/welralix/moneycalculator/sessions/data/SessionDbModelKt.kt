@file:JvmName("SessionDbModelKt")

package welralix.moneycalculator.sessions.data

import welralix.moneycalculator.core.banknote.data.toDetailedBanknote
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.domain.SessionId

/**
 * The Int id becomes a string SessionId, and totalCount sums the counts, so an empty banknote
 * list gives 0.
 */
fun SessionDbModel.toSession(): Session =
    Session(
        id = SessionId(id.toString()),
        date = date,
        time = time,
        totalAmount = totalAmount,
        totalCount = banknotes.sumOf { it.count },
        banknotes = banknotes.map { it.toDetailedBanknote() }
    )
