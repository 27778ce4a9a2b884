/*
 * Resolves a Context to the Activity behind it and sends that Activity a back press, doing nothing
 * when there is none.
 */
package welralix.moneycalculator.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Unwraps baseContext recursively; returns null once the chain reaches a Context that is neither
 * an Activity nor a wrapper.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun Context.dispatchOnBackPressed() {
    getActivity()?.onBackPressed()
}
