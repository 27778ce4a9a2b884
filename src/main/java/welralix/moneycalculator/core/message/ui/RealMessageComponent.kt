/*
 * Collects from the message service and shows each message with a per-second countdown, then hides
 * it. The collector only launches the countdown, so it never waits on a shown message. A button
 * click runs the action and hides the message at once.
 */
package welralix.moneycalculator.core.message.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.core.message.data.MessageService.Companion.MESSAGE_SECONDS
import welralix.moneycalculator.core.message.domain.MessageData
import welralix.moneycalculator.core.utils.componentCoroutineScope

class RealMessageComponent(
    componentContext: ComponentContext,
    messageService: MessageService,
) : ComponentContext by componentContext, MessageComponent {

    private val coroutineScope = componentCoroutineScope()
    /**
     * The running countdown; it is cancelled before a new one starts or on the button, so a stale
     * countdown never hides a newer message.
     */
    private var showJob: Job? = null

    override var visibleMessageData by mutableStateOf<MessageData?>(null)
        private set

    override var timerData by mutableStateOf<TimerData?>(null)
        private set

    init {
        coroutineScope.launch {
            messageService.messageFlow.collect { show(it) }
        }
    }

    /**
     * A new message replaces the one showing and starts its own countdown.
     */
    private fun show(messageData: MessageData) {
        showJob?.cancel()
        showJob = coroutineScope.launch {
            visibleMessageData = messageData
            for (secondsLeft in MESSAGE_SECONDS downTo 1) {
                // Progress is the share left: with 4 seconds, 4 gives 1.0, 3 gives 0.75, 2 gives
                // 0.5 and 1 gives 0.25, and the hide comes a second after the last.
                timerData = TimerData(secondsLeft.toString(), secondsLeft / MESSAGE_SECONDS.toFloat())
                delay(1000)
            }
            hide()
        }
    }

    override fun onActionClick() {
        visibleMessageData?.action?.invoke()
        // Cancelled before hide, otherwise the countdown would keep setting timerData.
        showJob?.cancel()
        hide()
    }

    private fun hide() {
        visibleMessageData = null
        timerData = null
    }
}
