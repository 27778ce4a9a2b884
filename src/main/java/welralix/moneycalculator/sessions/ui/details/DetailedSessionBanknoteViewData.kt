/*
 * Holds the already localized name and count text for one banknote row.
 */
package welralix.moneycalculator.sessions.ui.details

import me.brabebex.sesame.localizedstring.LocalizedString

data class DetailedSessionBanknoteViewData(
    val name: LocalizedString,
    val count: LocalizedString
)
