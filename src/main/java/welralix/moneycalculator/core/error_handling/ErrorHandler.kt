/*
 * Turns any throwable into a message on the shared message service, so failures reach the user the
 * same way as other messages.
 */
package welralix.moneycalculator.core.error_handling

import me.brabebex.sesame.localizedstring.LocalizedString
import welralix.moneycalculator.R
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.core.message.domain.MessageData

class ErrorHandler(private val messageService: MessageService) {

    /**
     * Callers catch and pass the error here, so it ends as a shown message rather than
     * propagating.
     */
    fun handleError(throwable: Throwable) {
        messageService.showMessage(MessageData(text = throwable.getErrorMessage()))
    }
}

/**
 * The throwable's own message, or the general error text when it has none.
 */
fun Throwable.getErrorMessage(): LocalizedString =
    message?.let { LocalizedString.raw(it) } ?: LocalizedString.resource(R.string.error_unknown)
