/*
 * Static JVM methods that forward to platform calls, reading splash screen icon animation timing
 * or streaming a CharSequence's characters.
 */
package kotlin

import android.window.SplashScreenView
import java.time.Duration
import java.time.Instant
import java.util.stream.IntStream

object `UByte$$ExternalSyntheticBackport0` {

    @JvmStatic
    fun m(view: SplashScreenView): Duration? = view.iconAnimationDuration

    @JvmStatic
    fun m_2(view: SplashScreenView): Instant? = view.iconAnimationStart

    @JvmStatic
    fun m(sequence: CharSequence): IntStream = sequence.chars()

    /**
     * Unlike chars(), codePoints() merges each surrogate pair into one value.
     */
    @JvmStatic
    fun `m$1`(sequence: CharSequence): IntStream = sequence.codePoints()
}
