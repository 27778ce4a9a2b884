/*
 * Shows saved sessions grouped by day and lets the user open or delete one. A Loading instance
 * runs the query and exposes its state, and it is refreshed on every resume, on retry and after a
 * delete. A delete is held back for the undo time: the row is hidden through removedSessionId
 * right away. The database delete runs only after the delay, unless the message's undo action
 * cancels it first.
 */
package welralix.moneycalculator.sessions.ui.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnResume
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.brabebex.sesame.loading.simple.Loading
import me.brabebex.sesame.localizedstring.LocalizedString
import welralix.moneycalculator.R
import welralix.moneycalculator.core.error_handling.ErrorHandler
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.core.message.data.MessageService.Companion.MESSAGE_SECONDS
import welralix.moneycalculator.core.message.domain.MessageData
import welralix.moneycalculator.core.utils.componentCoroutineScope
import welralix.moneycalculator.core.utils.getFormattedDateHeader
import welralix.moneycalculator.core.utils.handleErrors
import welralix.moneycalculator.core.utils.toComposeState
import welralix.moneycalculator.core.utils.toFormattedAmount
import welralix.moneycalculator.sessions.domain.DeleteSessionByIdInteractor
import welralix.moneycalculator.sessions.domain.GetSessionsInteractor
import welralix.moneycalculator.sessions.domain.SessionId

class RealSessionsComponent(
    componentContext: ComponentContext,
    private val onOutput: (SessionsComponent.Output) -> Unit,
    private val errorHandler: ErrorHandler,
    private val messageService: MessageService,
    private val getSessionsInteractor: GetSessionsInteractor,
    private val deleteSessionByIdInteractor: DeleteSessionByIdInteractor,
) : ComponentContext by componentContext, SessionsComponent {

    /**
     * Scope for the load and for the delayed deletes; they stop when it is cancelled.
     */
    private val coroutineScope = componentCoroutineScope()

    /**
     * Newest first, each day under its header; no sessions is Empty.
     */
    private val sessionsLoading = Loading(coroutineScope) {
        // Date and time are joined and parsed as one value, so "18/02/2021" and "12:00" become the
        // instant "18/02/2021 12:00".
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        // groupBy keeps the order in which keys first appear, so sorting first yields newest days
        // first and, within a day, the newest session first.
        getSessionsInteractor.execute()
            .sortedByDescending { format.parse("${it.date} ${it.time}") }
            .groupBy { it.date }
            .flatMap { (date, sessions) ->
                listOf(SessionViewData.HeaderViewData(date.getFormattedDateHeader())) + sessions.map {
                    // Carries the whole session, so a click can forward it without a lookup.
                    SessionViewData.DetailsViewData(
                        id = it.id,
                        time = it.time,
                        totalAmount = LocalizedString.resource(R.string.session_total_amount, it.totalAmount.toFormattedAmount()),
                        session = it,
                    )
                }
            }
            .ifEmpty { null }
    }

    /**
     * Loading, error, empty or data, as read by the UI.
     */
    override val sessionsViewState by sessionsLoading.state.toComposeState(coroutineScope)

    /**
     * Holds only one id: a second delete replaces the hidden id.
     */
    override var removedSessionId by mutableStateOf<SessionId?>(null)
        private set

    init {
        // Load failures go to the shared error handler.
        sessionsLoading.handleErrors(coroutineScope, errorHandler)
        // Sessions saved on the calculator show when the page comes back.
        lifecycle.doOnResume(isOneTime = false) { sessionsLoading.refresh() }
    }

    /**
     * Forwards the session to the parent, which leads to RealRootComponent pushing the details
     * screen.
     */
    override fun onSessionDetailsClick(item: SessionViewData.DetailsViewData) {
        onOutput(SessionsComponent.Output.SessionDetailsRequested(item.session))
    }

    /**
     * Reruns the whole query and rebuilds the grouped list.
     */
    override fun onRetryClick() = sessionsLoading.refresh()

    /**
     * Hides the row at once and deletes the session when the undo time runs out.
     */
    override fun onSessionDeleteClick(sessionId: SessionId) {
        // The row is hidden before anything else, so it disappears even though the data still
        // holds it.
        removedSessionId = sessionId
        val deleteJob = coroutineScope.launch {
            // The constant is in seconds and delay takes milliseconds, hence the factor of 1000.
            delay(MESSAGE_SECONDS * 1000L)
            // After deleting, the list is reloaded so the data itself no longer holds the row.
            deleteSessionByIdInteractor.execute(sessionId)
            sessionsLoading.refresh()
        }
        // Undo cancels the job; it only stops the delete while the delay is still running. It then
        // clears the id so the row shows again.
        messageService.showMessage(
            MessageData(
                text = LocalizedString.resource(R.string.sessions_session_deleted),
                buttonLabel = LocalizedString.resource(R.string.common_undo),
                action = {
                    deleteJob.cancel()
                    removedSessionId = null
                },
            )
        )
    }
}
