/*
 * Hosts the component tree. It builds the root component from the app's Koin container, drives
 * that component's Essenty lifecycle from the activity's own callbacks, sends the back key to the
 * components first and draws RootUi. Each onCreate also launches the old-session cleanup. Each
 * Android callback moves componentLifecycle one step, so the components see create, start and
 * resume, and then their reverses, in the same order as the activity.
 */
package welralix.moneycalculator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backpressed.BackPressedDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.pause
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.start
import com.arkivanov.essenty.lifecycle.stop
import kotlinx.coroutines.launch
import welralix.moneycalculator.core.ComponentFactory
import welralix.moneycalculator.core.koin
import welralix.moneycalculator.root.createRootComponent
import welralix.moneycalculator.root.ui.RootUi
import welralix.moneycalculator.sessions.domain.DeleteOldSessionsIfNeedInteractor

class MainActivity : ComponentActivity() {

    /**
     * Mirrors the activity's state for the components, and changes only in the callbacks below.
     */
    private val componentLifecycle = LifecycleRegistry()
    private val backPressedDispatcher = BackPressedDispatcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val koin = application.koin
        val rootComponent = koin.get<ComponentFactory>().createRootComponent(
            DefaultComponentContext(lifecycle = componentLifecycle, backPressedHandler = backPressedDispatcher)
        )
        componentLifecycle.create()

        // Old sessions are cleaned once at each start.
        lifecycleScope.launch { koin.get<DeleteOldSessionsIfNeedInteractor>().execute() }

        setContent {
            RootUi(rootComponent)
        }
    }

    override fun onStart() {
        super.onStart()
        componentLifecycle.start()
    }

    override fun onResume() {
        super.onResume()
        componentLifecycle.resume()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the components before super, the reverse of the start-up
        // order, so the components wind down while the activity is still in that state.
        componentLifecycle.pause()
        super.onPause()
    }

    override fun onStop() {
        componentLifecycle.stop()
        super.onStop()
    }

    override fun onDestroy() {
        componentLifecycle.destroy()
        super.onDestroy()
    }

    /**
     * The components take back first, e.g. to close the session details.
     */
    @Deprecated("Components handle back before the activity")
    override fun onBackPressed() {
        // onBackPressed returns true when a component handler took the press; the activity's
        // default handling runs only when none did.
        if (!backPressedDispatcher.onBackPressed()) super.onBackPressed()
    }
}
