/*
 * Wraps a session's string identifier in a Parcelable inline value class for type safety.
 */
package welralix.moneycalculator.sessions.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class SessionId(val value: String) : Parcelable
