/*
 * What the message bar shows: the message, its countdown, and its button.
 */
package welralix.moneycalculator.core.message.ui

import welralix.moneycalculator.core.message.domain.MessageData

interface MessageComponent {

    val visibleMessageData: MessageData?

    val timerData: TimerData?

    fun onActionClick()
}
