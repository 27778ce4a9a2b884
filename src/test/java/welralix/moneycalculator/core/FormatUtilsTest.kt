/*
 * Checks the amount, date and time helpers: amounts drop trailing zeros, keep at most two decimals
 * and group thousands with spaces only from five digits; dates read dd/MM/yyyy.
 */
package welralix.moneycalculator.core

import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import welralix.moneycalculator.core.utils.getFormattedCurrentDate
import welralix.moneycalculator.core.utils.getFormattedCurrentTime
import welralix.moneycalculator.core.utils.getFormattedDateAfterDaysSubtracted
import welralix.moneycalculator.core.utils.toFormattedAmount

class FormatUtilsTest {

    @Test
    fun amountsLoseTrailingZerosKeepTwoDecimalsAndGroupThousandsFromFiveDigits() {
        assertEquals("50", 50.0.toFormattedAmount())
        assertEquals("5000", 5000.0.toFormattedAmount())
        assertEquals("12 345.5", 12345.5.toFormattedAmount())
        assertEquals("1 000 000", 1_000_000.0.toFormattedAmount())
        // In double arithmetic 0.1 + 0.2 is 0.30000000000000004, so this shows rounding to two
        // decimals before trailing zeros go.
        assertEquals("0.3", (0.1 + 0.2).toFormattedAmount())
    }

    @Test
    fun datesAreDayMonthYearAndTimeIsHoursMinutes() {
        val format = SimpleDateFormat("dd/MM/yyyy")
        assertEquals(format.format(Date()), getFormattedCurrentDate())
        // The final 1000L makes the product Long: 14*24*3600 = 1,209,600 seconds, which is
        // 1,209,600,000 ms.
        val fourteenDaysAgo = Date(System.currentTimeMillis() - 14 * 24 * 3600 * 1000L)
        assertEquals(format.format(fourteenDaysAgo), 14.getFormattedDateAfterDaysSubtracted())
        assertTrue(getFormattedCurrentTime().matches(Regex("\\d\\d:\\d\\d")))
    }
}
