/*
 * Typed wrapper for a banknote's string identifier that can be parcelled and serialized, and
 * cannot be mixed up with plain strings.
 */
package welralix.moneycalculator.core.banknote.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Parcelize
@Serializable
value class BanknoteId(val value: String) : Parcelable
