// Stand-in for sesame's localizedstring (served by no registry): text resolved against a Context when shown.
package me.brabebex.sesame.localizedstring

import android.content.Context
import android.text.TextUtils

fun interface LocalizedString {

    fun resolve(context: Context): CharSequence

    companion object {
        fun raw(text: CharSequence) = LocalizedString { text }

        fun resource(id: Int, vararg args: Any) = LocalizedString { it.getString(id, *args) }
    }
}

operator fun LocalizedString.plus(other: LocalizedString) =
    LocalizedString { TextUtils.concat(resolve(it), other.resolve(it)) }
