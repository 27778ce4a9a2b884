/*
 * Tests CalculatorComponent directly, without any UI. The component is built through
 * componentFactory with a resumed context, and output keeps the last Output it emitted. @Before
 * waits until the session state has loaded. viewData reads the current state again on every
 * access, so assertions always see the latest counts.
 */
package welralix.moneycalculator.calculator

import kotlinx.coroutines.runBlocking
import me.brabebex.sesame.loading.simple.Loading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welralix.moneycalculator.calculator.ui.CalculatorComponent
import welralix.moneycalculator.componentFactory
import welralix.moneycalculator.data
import welralix.moneycalculator.inject
import welralix.moneycalculator.resumedContext
import welralix.moneycalculator.sessions.domain.GetSessionsInteractor
import welralix.moneycalculator.text
import welralix.moneycalculator.waitFor

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    private var output: CalculatorComponent.Output? = null
    /**
     * The component is created lazily on first use, in load, and its output callback stores each
     * emitted value in output.
     */
    private val calculator by lazy { componentFactory.createCalculatorComponent(resumedContext()) { output = it } }
    private val viewData get() = calculator.calculatingSessionViewState.data()

    /**
     * Each character is sent as a separate digit click.
     */
    private fun type(digits: String) = digits.forEach { calculator.onDigitClick(it.toString()) }

    @Before
    fun load() = waitFor { calculator.calculatingSessionViewState is Loading.State.Data }

    @Test
    fun digitsCountTheSelectedBanknoteAndTheTotals() {
        type("12")
        calculator.onNextClick()
        type("3")
        assertEquals(listOf("12", "3", "0"), viewData.banknotes.take(3).map { it.count })
        // 12 × 5000 = 60 000 and 3 × 2000 = 6000. The five-digit amount gets a space while the
        // four-digit one does not.
        assertEquals(listOf("60 000", "6000", "0"), viewData.banknotes.take(3).map { it.amount })
        assertEquals("66 000 ₽", viewData.totalAmount.text())
        assertEquals("15 шт", viewData.totalCount.text())
    }

    @Test
    fun zeroIsReplacedBackspaceDropsADigitAndLongPressClears() {
        // A leading zero is replaced, so "07" gives "7". Backspace on "75" gives "7", and
        // backspace on one digit leaves "0" rather than an empty count.
        type("07")
        assertEquals("7", viewData.banknotes[0].count)
        type("5")
        calculator.onBackspaceClick()
        assertEquals("7", viewData.banknotes[0].count)
        calculator.onBackspaceClick()
        assertEquals("0", viewData.banknotes[0].count)
        type("42")
        // A long press resets "42" straight to "0".
        calculator.onBackspaceLongClick()
        assertEquals("0", viewData.banknotes[0].count)
    }

    @Test
    fun forwardAndNextStopAtTheEndsAndACardClickSelects() {
        // At index 0 "forward" is disabled and clicking it leaves the selection at 0. Twenty
        // "next" clicks stop at 12, the last of 13 banknotes.
        assertFalse(viewData.isForwardButtonEnabled)
        calculator.onForwardClick()
        assertEquals(0, calculator.selectedBanknoteIndex)
        repeat(20) { calculator.onNextClick() }
        assertEquals(12, calculator.selectedBanknoteIndex)
        assertFalse(viewData.isNextButtonEnabled)
        assertTrue(viewData.isForwardButtonEnabled)
        calculator.onForwardClick()
        assertEquals(11, calculator.selectedBanknoteIndex)
        // Clicking a card selects it directly. Index 3 is the 500 banknote, so typing 1 gives an
        // amount of "500".
        calculator.onBanknoteCardClick(viewData.banknotes[3])
        assertEquals(3, calculator.selectedBanknoteIndex)
        type("1")
        assertEquals("50 коп.", viewData.banknotes[11].name.text())
        assertEquals("500", viewData.banknotes[3].amount)
    }

    @Test
    fun saveStoresTheCountedBanknotesAndStartsANewCount() {
        type("2")
        calculator.onBanknoteCardClick(viewData.banknotes[12])
        type("3")
        calculator.onSaveClick()
        waitFor { viewData.totalCount.text() == "0 шт" }
        val session = runBlocking { inject<GetSessionsInteractor>().execute() }.single()
        // 2 × 5000 + 3 × 0.1 = 10000.3 is compared with a 1e-9 tolerance because of floating-point
        // rounding. After saving, the counts clear and the selection goes back to 0.
        assertEquals(10000.3, session.totalAmount, 1e-9)
        assertEquals(listOf("2", "3"), session.banknotes.map { it.count })
        assertEquals(0, calculator.selectedBanknoteIndex)
    }

    @Test
    fun countingDetailsHandUpTheCountInProgress() {
        // Only the counted 5000 banknote is in the session: 3 × 5000 = 15000, and banknotes with
        // zero count are left out.
        type("3")
        calculator.onCountingDetailsClick()
        val session = (output as CalculatorComponent.Output.CountingDetailsRequested).session
        assertEquals(15000.0, session.totalAmount, 0.0)
        assertEquals(3, session.totalCount)
        assertEquals(listOf("5000"), session.banknotes.map { it.name })
    }
}
