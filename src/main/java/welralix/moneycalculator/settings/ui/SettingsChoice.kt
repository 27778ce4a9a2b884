/*
 * Describes one selectable settings option, pairing the value it yields with a localized title, a
 * chosen flag and an id.
 */
package welralix.moneycalculator.settings.ui

import me.brabebex.sesame.localizedstring.LocalizedString

data class SettingsChoice<T>(
    val output: T,
    val title: LocalizedString,
    val isChosen: Boolean = false,
    val id: String,
)
