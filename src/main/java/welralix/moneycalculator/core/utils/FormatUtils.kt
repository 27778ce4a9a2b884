/*
 * Formats the current date and time and money amounts as text, using the device locale for dates
 * and a fixed US locale for amounts.
 */
package welralix.moneycalculator.core.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant

fun getFormattedCurrentDate(): String = 0.getFormattedDateAfterDaysSubtracted()

/**
 * 24-hour clock, e.g. "09:05".
 */
fun getFormattedCurrentTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

/**
 * Today less this many days, in the "dd/MM/yyyy" form that getFormattedDateHeader compares.
 */
fun Int.getFormattedDateAfterDaysSubtracted(): String {
    // Subtracts N × 24 hours from now and formats the result in the default time zone; 0 gives
    // today and 1 gives yesterday.
    val date = Date.from(Clock.System.now().minus(toDuration(DurationUnit.DAYS)).toJavaInstant())
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
}

/**
 * At most two decimals, none when whole, thousands apart from five digits on: 5000.0 gives "5000",
 * 12345.5 gives "12 345.5".
 */
fun Double.toFormattedAmount(): String {
    val symbols = DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' }
    // Default half-even rounding applies, so 0.125 gives "0.12"; for negative amounts the absolute
    // size picks the pattern.
    return DecimalFormat(if (abs(this) < 10_000) "0.##" else "#,##0.##", symbols).format(this)
}
