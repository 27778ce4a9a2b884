/*
 * Opens named SharedPreferences that only this app can read.
 */
package welralix.moneycalculator.core

import android.content.Context
import android.content.SharedPreferences

fun createPreferences(context: Context, name: String): SharedPreferences =
    context.getSharedPreferences(name, Context.MODE_PRIVATE)
