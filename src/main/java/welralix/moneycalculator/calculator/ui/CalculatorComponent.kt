/*
 * Declares what the calculator screen reads and does: the loading state of its view data, the
 * selected banknote index, key, step and card clicks, and the one output that leaves the screen.
 */
package welralix.moneycalculator.calculator.ui

import me.brabebex.sesame.loading.simple.Loading
import welralix.moneycalculator.sessions.domain.Session

interface CalculatorComponent {

    val selectedBanknoteIndex: Int

    val calculatingSessionViewState: Loading.State<CalculatingSessionViewData>

    fun onDigitClick(digit: String)

    fun onBackspaceClick()

    fun onBackspaceLongClick()

    fun onNextClick()

    fun onForwardClick()

    fun onSaveClick()

    fun onCountingDetailsClick()

    fun onBanknoteCardClick(banknote: DetailedBanknoteViewData)

    sealed interface Output {
        /**
         * Carries the count in progress as an unsaved session.
         */
        class CountingDetailsRequested(val session: Session) : Output
    }
}
