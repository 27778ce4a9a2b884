/*
 * Robolectric UI tests of the history tab in MainActivity. Each test writes sessions straight into
 * SessionsStorage, opens the tab, and then checks the order of the list, the details screen,
 * deletion with undo, a failed load and the error widget's padding. openHistory saves before it
 * opens the tab and then waits for the first session's time to appear. Any check that follows
 * therefore sees data loaded from storage.
 */
package welralix.moneycalculator

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import me.brabebex.sesame.loading.simple.Loading
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welralix.moneycalculator.core.banknote.domain.GetBanknotesInteractor
import welralix.moneycalculator.core.database.AppDatabase
import welralix.moneycalculator.core.utils.getFormattedDateAfterDaysSubtracted
import welralix.moneycalculator.core.widgets.LceWidget
import welralix.moneycalculator.sessions.data.SessionsStorage

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The property is lazy, so the storage is taken from the app's container only when first used,
     * after the rule has started the activity.
     */
    private val storage by lazy { inject<SessionsStorage>() }

    private fun openHistory(vararg sessions: Pair<Int, String>) {
        runBlocking {
            // Every session gets the first visible banknote with count "2", while the total is
            // passed in as 10000.0, so every row shows the same amount.
            val banknote = inject<GetBanknotesInteractor>().executeVisible().first().copy(count = "2")
            sessions.forEach { (daysAgo, time) ->
                storage.saveSession(daysAgo.getFormattedDateAfterDaysSubtracted(), time, 10000.0, listOf(banknote))
            }
        }
        // More than one node can carry this text, so the first match is clicked.
        rule.onAllNodesWithText("История").onFirst().performClick()
        rule.waitForText(sessions.first().second)
    }

    @Test
    fun sessionsStandNewestFirstUnderTheirDays() {
        openHistory(0 to "10:00", 1 to "09:15", 0 to "11:30", 3 to "08:00")
        // Expected from top to bottom: day headings ("today", "yesterday", then the plain date
        // three days back), each followed by its sessions, newest first, e.g. 11:30 above 10:00.
        // The test passes only if the y positions are already ascending.
        val order = listOf("Сегодня", "11:30", "10:00", "Вчера", "09:15", 3.getFormattedDateAfterDaysSubtracted(), "08:00")
        val tops = order.map { rule.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }
        assertEquals(tops.sorted(), tops)
        // The four sessions each total 10000.0, which is written with a space between thousands.
        assertEquals(4, rule.onAllNodesWithText("10 000 ₽").fetchSemanticsNodes().size)
    }

    @Test
    fun detailsShowTheSessionUntilBack() {
        openHistory(0 to "10:00")
        // With one row, index 0 is its details button and index 1 its delete button.
        rule.iconButtons()[0].performClick()
        listOf("Сегодня • 10:00", "5000 ₽", "Итого", "10 000 ₽").forEach { rule.onNodeWithText(it).assertExists() }
        // "2 шт" appears twice: once as the banknote's count and once as the total count.
        assertEquals(2, rule.onAllNodesWithText("2 шт").fetchSemanticsNodes().size)
        rule.runOnUiThread { rule.activity.onBackPressed() }
        rule.waitForText("10:00")
    }

    @Test
    fun deletedRowHidesAtOnceUndoBringsItBackElseItIsDeleted() {
        openHistory(0 to "10:00")
        // The row disappears at once while the message is shown. Undoing brings it back, and the
        // storage still holds the session after the message's five seconds have passed on the
        // looper clock.
        rule.iconButtons()[1].performClick()
        rule.onNodeWithText("10:00").assertDoesNotExist()
        rule.waitForText("Подсчёт удалён")
        rule.onNodeWithText("Отменить").performClick()
        rule.waitForText("10:00")
        passSeconds(5)
        assertEquals(1, runBlocking { storage.getSessions() }.size)

        // Without undo, once the five seconds pass the session is gone from storage and the
        // empty-history text shows.
        rule.iconButtons()[1].performClick()
        passSeconds(5)
        rule.waitForText("Сохранённых подсчётов пока нет")
        assertEquals(0, runBlocking { storage.getSessions() }.size)
    }

    @Test
    fun failedLoadShowsTheErrorWithRetry() {
        // This row's banknotes column does not hold the stored format, so loading history fails.
        // Retrying fails the same way, and the screen never falls back to the empty state.
        inject<AppDatabase>().openHelper.writableDatabase
            .execSQL("insert into sessions (date, time, totalAmount, banknotes) values ('01/01/2026', '10:00', 1, 'broken')")
        rule.onAllNodesWithText("История").onFirst().performClick()
        rule.waitForText("Nochmal versuchen")
        rule.onNodeWithText("Nochmal versuchen").performClick()
        rule.waitForText("Nochmal versuchen")
        rule.onNodeWithText("Сохранённых подсчётов пока нет").assertDoesNotExist()
    }

    @Test
    fun errorWidgetGivesTheCallersPaddingToItsAreaAlone() {
        rule.runOnUiThread {
            rule.activity.setContent {
                // Only the widget is shown, in its error state, with 40 dp of horizontal padding
                // given by the caller.
                LceWidget<Unit>(Loading.State.Error(IllegalStateException()), {}, Modifier.padding(horizontal = 40.dp)) {}
            }
        }
        val buttonWidth = rule.onNodeWithText("Nochmal versuchen").fetchSemanticsNode().size.width
        val rootWidth = rule.onRoot().fetchSemanticsNode().size.width
        // The button spans the root minus the caller's padding once on each side and 16 dp more on
        // each side. On a 360 dp root that gives 360 − 80 − 32 = 248 dp.
        assertEquals(rootWidth - with(rule.density) { (2 * 40 + 2 * 16).dp.roundToPx() }, buttonWidth)
    }
}
