package welralix.moneycalculator.core.message.domain

import me.brabebex.sesame.localizedstring.LocalizedString

/**
 * The button shows only with a label; it runs action.
 */
data class MessageData(
    val text: LocalizedString,
    val buttonLabel: LocalizedString? = null,
    val action: () -> Unit = {},
)
