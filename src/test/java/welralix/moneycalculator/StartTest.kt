/*
 * Opens MainActivity under Robolectric, checks that the calculator shows its first banknote cards,
 * totals and tab labels, and prints every text on screen. main runs this class through JUnitCore
 * without a build tool's test task and exits with 0 on success or 1 on failure. Native graphics
 * mode makes Robolectric draw real pixels, which the optional screenshot needs.
 */
package welralix.moneycalculator

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: MainActivity opens on the calculator; the screen's texts are printed, and with
 * -Dstart.png=FILE a screenshot is written.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensOnTheCalculatorWithItsBanknoteCards() {
        rule.waitForText("5000 ₽")
        listOf("Итого", "0 ₽", "0 шт", "2000 ₽", "Подсчёт", "История", "Настройки").forEach {
            rule.onNodeWithText(it).assertExists()
        }
        // The unmerged tree is used so texts inside merged nodes such as buttons or cards come out
        // one by one. The Text property is a list, hence flatMap.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }
        println("The screen shows:\n" + texts.joinToString("\n"))
        System.getProperty("start.png")?.let { file ->
            val view = rule.activity.window.decorView
            // The bitmap matches the decor view's size, and the whole window is drawn into it. For
            // PNG the quality value of 100 is ignored because the format is lossless.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")
        }
    }
}

/**
 * Starts the app in its host here, Robolectric.
 */
fun main() {
    val result = JUnitCore.runClasses(StartTest::class.java)
    // Each failure's stack trace is printed before exiting, since the process ends right after.
    result.failures.forEach { println(it.trace) }
    kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
}
