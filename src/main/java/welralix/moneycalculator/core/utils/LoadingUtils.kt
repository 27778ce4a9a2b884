/*
 * Adapts the library handleErrors on Loading so that each error goes to the app's ErrorHandler,
 * then to an optional callback.
 */
package welralix.moneycalculator.core.utils

import welralix.moneycalculator.core.error_handling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import me.brabebex.sesame.loading.simple.Loading
import me.brabebex.sesame.loading.simple.handleErrors

/**
 * Returns the Job from the library call; cancelling it stops the error handling.
 */
fun <T : Any> Loading<T>.handleErrors(
    scope: CoroutineScope,
    errorHandler: ErrorHandler,
    onErrorHandled: ((Throwable) -> Unit)? = null
): Job =
    handleErrors(scope) {
        // The ErrorHandler always runs before onErrorHandled, and both get the same throwable.
        errorHandler.handleError(it.throwable)
        onErrorHandled?.invoke(it.throwable)
    }
