/*
 * Robolectric tests of the calculator tab in MainActivity. @Before counts 12 of the first banknote
 * and 3 of the next, so each test starts from 66 000 ₽ and 15 pieces.
 */
package welralix.moneycalculator

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    @Before
    fun count() {
        rule.waitForText("5000 ₽")
        click("1")
        click("2")
        // In the icon-button order from TestUtils, index 3 is "next". The total is 12 × 5000 + 3 ×
        // 2000 = 66 000.
        rule.iconButtons()[3].performClick()
        click("3")
        rule.onNodeWithText("66 000 ₽").assertExists()
        rule.onNodeWithText("15 шт").assertExists()
    }

    @Test
    fun countSurvivesPageSwitchesAndItsDetailsOpenOverHomeUntilBack() {
        click("История")
        rule.waitForText("Сохранённых подсчётов пока нет")
        click("Настройки")
        rule.waitForText("Тема")
        click("Подсчёт")
        rule.waitForText("66 000 ₽")

        // Index 2 opens the counting details. The tab label disappearing shows that the details
        // cover the whole home screen, tabs included.
        rule.iconButtons()[2].performClick()
        listOf("5000 ₽", "12 шт", "2000 ₽", "3 шт", "Итого").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Подсчёт").assertDoesNotExist()
        rule.runOnUiThread { rule.activity.onBackPressed() }
        rule.waitForText("66 000 ₽")
    }

    @Test
    fun saveLeavesTheSessionInTheHistoryAndStartsANewCount() {
        // Index 1 saves the count. The test waits for the confirmation, then for the counter reset
        // to 0 ₽, then finds the saved total under today in history.
        rule.iconButtons()[1].performClick()
        rule.waitForText("Подсчёт сохранён")
        rule.waitForText("0 ₽")
        click("История")
        rule.waitForText("Сегодня")
        rule.onNodeWithText("66 000 ₽").assertExists()
    }
}
