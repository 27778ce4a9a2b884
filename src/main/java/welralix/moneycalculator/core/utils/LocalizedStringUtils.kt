/*
 * Resolves LocalizedString values inside Compose and turns a dd/MM/yyyy date string into a today
 * or yesterday header, keeping any other string as raw text.
 */
package welralix.moneycalculator.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import welralix.moneycalculator.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant
import me.brabebex.sesame.localizedstring.LocalizedString

@Composable
fun LocalizedString.resolve(): String {
    // Reading the configuration makes the string re-resolve on configuration changes
    LocalConfiguration.current
    return resolve(LocalContext.current).toString()
}

fun String.getFormattedDateHeader(): LocalizedString {
    // The receiver must match this pattern in the default locale and time zone to be recognized; a
    // local formatter is never shared across threads.
    val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    val todayDate = Date.from(Clock.System.now().toJavaInstant())
    // Yesterday is now minus 24 hours, formatted the same way.
    val yesterdayDate = Date.from(Clock.System.now().minus(1.toDuration(DurationUnit.DAYS)).toJavaInstant())

    // Matching is by exact string equality, with today checked first; a malformed or older date
    // falls through to raw.
    return when (this) {
        formatter.format(todayDate) -> LocalizedString.resource(R.string.sessions_today_sessions)
        formatter.format(yesterdayDate) -> LocalizedString.resource(R.string.sessions_yesterday_sessions)
        else -> LocalizedString.raw(this)
    }
}
