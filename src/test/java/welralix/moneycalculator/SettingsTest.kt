/*
 * Robolectric tests of the settings tab in MainActivity, checking that theme, keyboard layout,
 * keep-screen-on, banknote visibility, history period and the link rows take effect. @Before first
 * confirms the classic keypad (1 above 7) and then opens settings. click scrolls the lazy list to
 * a row before clicking it, because rows off screen are not composed. restart recreates the
 * activity, so a setting that survives it was stored rather than held in memory.
 */
package welralix.moneycalculator

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welralix.moneycalculator.core.banknote.domain.GetBanknotesInteractor
import welralix.moneycalculator.core.utils.getFormattedDateAfterDaysSubtracted
import welralix.moneycalculator.sessions.data.SessionsStorage

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) {
        // performScrollToNode brings the row into composition; without it onNodeWithText finds
        // nothing for rows below the fold.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        rule.onNodeWithText(text).performClick()
    }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    /**
     * The check is true if this view or any descendant, searched recursively, has keepScreenOn
     * set, since the flag need not sit on the decor view itself.
     */
    private fun View.keepsScreenOn(): Boolean =
        keepScreenOn || this is ViewGroup && (0 until childCount).any { getChildAt(it).keepsScreenOn() }

    private fun restart() {
        rule.activityRule.scenario.recreate()
        rule.waitForText("5000 ₽")
    }

    @Before
    fun openSettings() {
        rule.waitForText("5000 ₽")
        assertTrue(top("1") < top("7"))
        rule.onNodeWithText("Настройки").performClick()
        rule.waitForText("Тема")
    }

    @Test
    fun themeKeyboardAndKeepScreenOnTakeEffectAndSurviveARestart() {
        // The light-theme status bar colour is read first, so the test can wait until the dark
        // theme has reached the window before it goes on.
        val lightBars = rule.activity.window.statusBarColor
        click("Тёмная")
        rule.waitUntil { rule.activity.window.statusBarColor != lightBars }
        click("7 8 9 сверху")
        click("Не выключать экран")
        restart()

        assertEquals(0xFF282828.toInt(), rule.activity.window.statusBarColor)
        // After the restart 7 sits above 1, so the calculator layout was kept.
        assertTrue(top("7") < top("1"))
        assertTrue(rule.activity.window.decorView.keepsScreenOn())
    }

    @Test
    fun hiddenBanknoteLeavesTheCalculator() {
        click("5000 ₽")
        // Hiding one of the 13 seeded denominations leaves 12 visible. The test waits for storage
        // to show this before it returns to the calculator.
        rule.waitUntil { runBlocking { inject<GetBanknotesInteractor>().executeVisible() }.size == 12 }
        rule.onNodeWithText("Подсчёт").performClick()
        rule.waitUntil { rule.onAllNodesWithText("5000 ₽").fetchSemanticsNodes().isEmpty() }
        rule.waitForText("2000 ₽")
    }

    @Test
    fun linksStartTheirIntents() {
        val opened = listOf("GitHub", "Google Play", "Политика конфиденциальности", "Написать разработчику").map {
            click(it)
            // Robolectric records the activities started by the app, and nextStartedActivity takes
            // them one by one, so each link click must start exactly one activity, in order.
            shadowOf(app).nextStartedActivity
        }
        assertEquals(
            listOf(
                Intent.ACTION_VIEW to "https://github.com/welralix",
                Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=welralix.moneycalculator",
                Intent.ACTION_VIEW to "https://welralix.github.io/privacy_policy",
                Intent.ACTION_SENDTO to "mailto:developer@example.com",
            ),
            opened.map { it.action to it.dataString },
        )
    }

    @Test
    fun fourteenDayPeriodCleansTheSessionOfFourteenDaysBackAtStart() {
        val storage = inject<SessionsStorage>()
        // One session is saved for today and one for 14 days back. Choosing the 14-day period and
        // restarting runs the cleanup at start, which is asynchronous, so the test polls until
        // only today's date is left.
        runBlocking { listOf(0, 14).forEach { storage.saveSession(it.getFormattedDateAfterDaysSubtracted(), "12:00", 1.0, listOf()) } }
        click("14 дней")
        restart()
        rule.waitUntil { runBlocking { storage.getSessions() }.map { it.date } == listOf(0.getFormattedDateAfterDaysSubtracted()) }
    }
}
