/*
 * Converts frames at 30 per second to and from billionth-second units, rounding frames to the
 * nearest whole.
 */
package app.lottie.text

import kotlin.math.roundToInt

abstract class TimeUnits {
    companion object {
        fun fromMillis(millis: Long): Int = (millis / 1_000_000F * 30).roundToInt()

        fun fromFrames(frames: Int): Long = 1000_000_000L * frames / 30
    }
}
