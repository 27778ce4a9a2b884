/*
 * Queues messages for display: any code sends, and the message component collects from the flow.
 */
package welralix.moneycalculator.core.message.data

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import welralix.moneycalculator.core.message.domain.MessageData

class MessageService {

    /**
     * The buffer is unlimited, so showMessage never waits and messages sent before anyone collects
     * are kept.
     */
    private val messageChannel = Channel<MessageData>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each message to one collector only, not to all of them.
     */
    val messageFlow: Flow<MessageData> = messageChannel.receiveAsFlow()

    fun showMessage(messageData: MessageData) {
        messageChannel.trySend(messageData)
    }

    companion object {
        /**
         * How long a message shows, also the time an undo has.
         */
        const val MESSAGE_SECONDS = 4
    }
}
