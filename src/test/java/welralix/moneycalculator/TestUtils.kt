/*
 * Shared helpers for the Robolectric tests. They reach the running App and its Koin container,
 * build components with a resumed lifecycle, drive the main looper, read LocalizedString and
 * Loading values, and find Compose nodes by text or role.
 */
package welralix.moneycalculator

import android.os.Looper.getMainLooper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.start
import java.time.Duration
import me.brabebex.sesame.loading.simple.Loading
import me.brabebex.sesame.localizedstring.LocalizedString
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welralix.moneycalculator.core.ComponentFactory

/**
 * This is a getter, so each use reads the application of the test currently running.
 */
val app get() = RuntimeEnvironment.getApplication() as App

/**
 * The reified type lets Koin resolve the dependency from the app's own container.
 */
inline fun <reified T : Any> inject(): T = app.koin.get()

val componentFactory get() = inject<ComponentFactory>()

/**
 * The lifecycle is moved through create, start and resume, so a component built with it acts as if
 * its screen were in front.
 */
fun resumedContext() = DefaultComponentContext(LifecycleRegistry().apply { create(); start(); resume() })

/**
 * Runs the main looper until the condition holds: Room answers from its own threads.
 */
fun waitFor(condition: () -> Boolean) {
    // The loop runs at most 1000 rounds with 5 ms sleeps, so about five seconds plus idling time
    // before the assertion fails.
    repeat(1000) {
        shadowOf(getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(5)
    }
    throw AssertionError("condition not met")
}

/**
 * The paused main looper's clock moves forward by the given time, which runs every delayed task
 * that falls due, such as message timers.
 */
fun passSeconds(seconds: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds))

fun LocalizedString.text() = resolve(app).toString()

/**
 * This throws ClassCastException if the state is still loading or failed.
 */
fun <T : Any> Loading.State<T>.data() = (this as Loading.State.Data).data

/**
 * The wait fails after 5000 ms if no node with the text has appeared.
 */
fun ComposeTestRule.waitForText(text: String) = waitUntil(5000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/**
 * Buttons that show only an icon, in screen order: on the calculator forward, save, counting
 * details, next, backspace.
 */
fun ComposeTestRule.iconButtons() = onAllNodes(
    SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
)
