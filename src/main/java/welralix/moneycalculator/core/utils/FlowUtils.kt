/*
 * Mirrors a StateFlow into Compose State so composables can read it.
 */
package welralix.moneycalculator.core.utils

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun <T> StateFlow<T>.toComposeState(coroutineScope: CoroutineScope): State<T> {
    // Seeded with the current value, so the State is readable before the collector first runs.
    val state = mutableStateOf(value)
    // Updates continue only while coroutineScope is active.
    coroutineScope.launch { collect { state.value = it } }
    return state
}
