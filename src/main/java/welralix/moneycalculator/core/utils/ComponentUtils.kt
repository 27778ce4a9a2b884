/*
 * Helpers that tie coroutines and Decompose values to a component's lifecycle and to Compose
 * state, plus a router state that holds a single instance.
 */
package welralix.moneycalculator.core.utils

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.arkivanov.decompose.router.RouterState
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.LifecycleOwner
import com.arkivanov.essenty.lifecycle.doOnDestroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A main-thread scope that is cancelled when the component is destroyed.
 */
fun LifecycleOwner.componentCoroutineScope(): CoroutineScope {
    // SupervisorJob keeps one failed child from cancelling the others; immediate runs at once when
    // already on the main thread.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    lifecycle.doOnDestroy { scope.cancel() }
    return scope
}

fun <T : Any> Value<T>.toComposeState(): State<T> {
    // Starts with the current value, then takes each new one.
    val state = mutableStateOf(value)
    subscribe { state.value = it }
    return state
}

fun <T : Any> createFakeRouterState(instance: T): RouterState<*, T> =
    RouterState(configuration = Unit, instance = instance)
