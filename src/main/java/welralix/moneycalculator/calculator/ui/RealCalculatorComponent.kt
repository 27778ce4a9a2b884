/*
 * Runs the calculator. One Loading fetches the shown banknotes and the settings together, and the
 * typed counts live in a state map keyed by banknote id. The view data is rebuilt from both on
 * every read, so each key press recomposes the screen. Key handlers edit only the selected
 * banknote's count text, and step handlers move selectedBanknoteIndex within the loaded list.
 * Anything that depends on that list does nothing while it is loading or failed. Saving stores the
 * counted banknotes and clears the counts; the details click hands the same list out as an unsaved
 * session.
 */
package welralix.moneycalculator.calculator.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnResume
import kotlinx.coroutines.launch
import me.brabebex.sesame.loading.simple.Loading
import me.brabebex.sesame.localizedstring.LocalizedString
import welralix.moneycalculator.R
import welralix.moneycalculator.core.banknote.domain.BanknoteId
import welralix.moneycalculator.core.banknote.domain.DetailedBanknote
import welralix.moneycalculator.core.banknote.domain.GetBanknotesInteractor
import welralix.moneycalculator.core.error_handling.ErrorHandler
import welralix.moneycalculator.core.message.data.MessageService
import welralix.moneycalculator.core.message.domain.MessageData
import welralix.moneycalculator.core.utils.componentCoroutineScope
import welralix.moneycalculator.core.utils.getFormattedCurrentDate
import welralix.moneycalculator.core.utils.getFormattedCurrentTime
import welralix.moneycalculator.core.utils.handleErrors
import welralix.moneycalculator.core.utils.toComposeState
import welralix.moneycalculator.core.utils.toFormattedAmount
import welralix.moneycalculator.sessions.domain.SaveSessionInteractor
import welralix.moneycalculator.sessions.domain.Session
import welralix.moneycalculator.sessions.domain.SessionId
import welralix.moneycalculator.sessions.ui.details.toDetailedSessionBanknoteViewData
import welralix.moneycalculator.settings.domain.GetSettingsInteractor
import welralix.moneycalculator.settings.domain.IsSettingsChangedInteractor
import welralix.moneycalculator.settings.domain.Settings

class RealCalculatorComponent(
    componentContext: ComponentContext,
    private val onOutput: (CalculatorComponent.Output) -> Unit,
    private val errorHandler: ErrorHandler,
    private val messageService: MessageService,
    private val getBanknotesInteractor: GetBanknotesInteractor,
    private val getSettingsInteractor: GetSettingsInteractor,
    private val isSettingsChangedInteractor: IsSettingsChangedInteractor,
    private val saveSessionInteractor: SaveSessionInteractor,
) : ComponentContext by componentContext, CalculatorComponent {

    /**
     * Holds both results, so one Loading state covers the banknotes and the settings at once.
     */
    private class CalculatorData(val banknotes: List<DetailedBanknote>, val settings: Settings)

    private val coroutineScope = componentCoroutineScope()

    private val calculatorLoading = Loading(coroutineScope) {
        CalculatorData(getBanknotesInteractor.executeVisible(), getSettingsInteractor.execute())
    }

    /**
     * Compose state, so reading it in calculatingSessionViewState ties the screen to every loading
     * change.
     */
    private val calculatorState by calculatorLoading.state.toComposeState(coroutineScope)

    /**
     * Counts typed so far by banknote; they outlive a reload, a banknote without one counts 0.
     */
    private val counts = mutableStateMapOf<BanknoteId, String>()

    /**
     * Index into the loaded banknote list, in the order the storage returns it; 0 is the first
     * row.
     */
    override var selectedBanknoteIndex by mutableStateOf(0)
        private set

    /**
     * Recomputed on each read. A Data state becomes view data built from the current counts and
     * selection, an Error is passed on unchanged, and any other state shows as loading.
     */
    override val calculatingSessionViewState: Loading.State<CalculatingSessionViewData>
        get() = when (val state = calculatorState) {
            is Loading.State.Data -> Loading.State.Data(state.data.toViewData())
            is Loading.State.Error -> state
            else -> Loading.State.Loading
        }

    /**
     * Empty while loading or after an error, so the key and step handlers find no banknote and
     * change nothing.
     */
    private val loadedBanknotes
        get() = (calculatorState as? Loading.State.Data)?.data?.banknotes.orEmpty()

    init {
        calculatorLoading.handleErrors(coroutineScope, errorHandler)
        // The calculator page comes back to the front after settings may have changed.
        lifecycle.doOnResume(isOneTime = false) {
            // After a settings change the list may hold other banknotes or have another length, so
            // the selection returns to the first row before the reload. Counts for banknotes no
            // longer shown stay in the map but are not read.
            if (isSettingsChangedInteractor.execute()) {
                selectedBanknoteIndex = 0
                calculatorLoading.refresh()
            }
        }
    }

    /**
     * A lone "0" is replaced rather than extended, so a count never gets a leading zero: "0" then
     * 5 gives "5", and then 0 gives "50".
     */
    override fun onDigitClick(digit: String) = changeSelectedCount { if (it == "0") digit else it + digit }

    /**
     * Drops the last digit and falls back to "0" when none is left: "50" gives "5", and then "0".
     */
    override fun onBackspaceClick() = changeSelectedCount { it.dropLast(1).ifEmpty { "0" } }

    override fun onBackspaceLongClick() = changeSelectedCount { "0" }

    override fun onNextClick() {
        // Moves one row on and stops at the last; with 13 banknotes, index 12 is the end.
        if (selectedBanknoteIndex < loadedBanknotes.lastIndex) selectedBanknoteIndex++
    }

    override fun onForwardClick() {
        // Moves one row toward index 0 and stops there.
        if (selectedBanknoteIndex > 0) selectedBanknoteIndex--
    }

    override fun onBanknoteCardClick(banknote: DetailedBanknoteViewData) {
        selectedBanknoteIndex = loadedBanknotes.indexOfFirst { it.id == banknote.id }
    }

    /**
     * Stores the banknotes that have a count, then starts a new count.
     */
    override fun onSaveClick() {
        // The list is taken before the coroutine starts, so the saved counts are those at the
        // moment of the click.
        val banknotes = countedBanknotes()
        coroutineScope.launch {
            try {
                saveSessionInteractor.execute(totalAmount = banknotes.totalAmount(), banknote = banknotes)
                messageService.showMessage(MessageData(LocalizedString.resource(R.string.calculator_session_saved)))
                // Counts are cleared only after the save and the message succeed; on an exception
                // they stay, so the same count can be saved again.
                counts.clear()
                selectedBanknoteIndex = 0
            } catch (e: Exception) {
                errorHandler.handleError(e)
            }
        }
    }

    override fun onCountingDetailsClick() {
        // Only counted banknotes go out, stamped with the current date and time; nothing is stored
        // here.
        val banknotes = countedBanknotes()
        onOutput(
            CalculatorComponent.Output.CountingDetailsRequested(
                Session(
                    id = SessionId(""),
                    date = getFormattedCurrentDate(),
                    time = getFormattedCurrentTime(),
                    totalAmount = banknotes.totalAmount(),
                    totalCount = banknotes.totalCount(),
                    banknotes = banknotes,
                )
            )
        )
    }

    private fun changeSelectedCount(change: (String) -> String) {
        // Does nothing while nothing is loaded or the index has no banknote; a banknote without a
        // count starts from "0".
        val banknote = loadedBanknotes.getOrNull(selectedBanknoteIndex) ?: return
        counts[banknote.id] = change(counts[banknote.id] ?: "0")
    }

    /**
     * The banknotes with their counts and amounts; only those counted unless all are asked for.
     */
    private fun countedBanknotes(all: Boolean = false): List<DetailedBanknote> =
        loadedBanknotes
            .map {
                // The title is recomputed from the count: "3" of denomination 0.5 gives 1.5,
                // formatted as "1.5", and "12" of 1000.0 gives "12 000".
                val count = counts[it.id] ?: "0"
                it.copy(count = count, title = (count.toLong() * it.denomination).toFormattedAmount())
            }
            .filter { all || it.count != "0" }

    /**
     * Sums count times denomination as a Double: 2 × 5000 plus 3 × 0.5 gives 10001.5.
     */
    private fun List<DetailedBanknote>.totalAmount() = sumOf { it.count.toLong() * it.denomination }

    /**
     * Counts notes, not money: counts 2 and 3 give 5.
     */
    private fun List<DetailedBanknote>.totalCount() = sumOf { it.count.toInt() }

    private fun CalculatorData.toViewData(): CalculatingSessionViewData {
        // Every shown banknote gets a row, uncounted ones reading "0", so a row's position matches
        // selectedBanknoteIndex.
        val banknotes = countedBanknotes(all = true)
        return CalculatingSessionViewData(
            banknotes = banknotes.map {
                DetailedBanknoteViewData(
                    id = it.id,
                    borderColor = it.backgroundColor,
                    name = it.toDetailedSessionBanknoteViewData().name,
                    count = it.count,
                    amount = it.title,
                    denomination = it.denomination,
                )
            },
            totalAmount = LocalizedString.resource(R.string.session_total_amount, banknotes.totalAmount().toFormattedAmount()),
            totalCount = LocalizedString.resource(R.string.session_total_count, banknotes.totalCount()),
            isKeepScreenOn = settings.isKeepScreenOn,
            isClassicKeyboard = settings.keyboardLayoutType == Settings.KeyboardLayoutType.Classic,
            isForwardButtonEnabled = selectedBanknoteIndex > 0,
            isNextButtonEnabled = selectedBanknoteIndex < banknotes.lastIndex,
        )
    }
}
