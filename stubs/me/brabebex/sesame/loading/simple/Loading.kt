// Stand-in for sesame's loading.simple (served by no registry): runs a load in a scope and keeps its state.
package me.brabebex.sesame.loading.simple

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Starts loading at once; a null result is Empty. refresh() loads again and keeps the old state
 * until the new one is there.
 */
class Loading<T : Any>(
    private val scope: CoroutineScope,
    private val load: suspend () -> T?,
) {
    private val mutableState = MutableStateFlow<State<T>>(State.Loading)
    private var job: Job? = null

    val state: StateFlow<State<T>> = mutableState

    init {
        refresh()
    }

    fun refresh() {
        job?.cancel()
        job = scope.launch {
            mutableState.value = try {
                load()?.let { State.Data(it) } ?: State.Empty
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                State.Error(e)
            }
        }
    }

    sealed interface State<out T : Any> {
        object Loading : State<Nothing>
        object Empty : State<Nothing>
        class Data<out T : Any>(val data: T) : State<T>
        class Error(val throwable: Throwable) : State<Nothing>
    }
}

fun <T : Any> Loading<T>.handleErrors(
    scope: CoroutineScope,
    onError: (Loading.State.Error) -> Unit,
): Job = scope.launch {
    state.collect { if (it is Loading.State.Error) onError(it) }
}
