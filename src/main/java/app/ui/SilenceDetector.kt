package app.ui

import kotlin.math.log10
import kotlin.math.sqrt

/** RMS Silence detector for audio sample bytes */
class SilenceDetector(private val threshold: Double = defaultThreshold) {

    /** Root-Mean-Square of the audio sample bytes */
    private fun rms(samples: ByteArray): Double {
        // Byte times byte is an Int, so squares up to 16384 cannot overflow.
        val squares = samples.map { sample -> sample.times(sample).toDouble() }
        // An empty buffer gives NaN, which is never below the threshold.
        val meanSquare = squares.sum() / samples.size
        return sqrt(meanSquare)
    }

    /**
     * An RMS of 10 gives 20 dB; an RMS below 1 gives negative values.
     */
    private fun Double.toDecibels(): Double = log10(this) * 20

    private fun levelDb(samples: ByteArray) = rms(samples).toDecibels()

    /** Compares the RMS value against a decibel value */
    private fun isAboveThreshold(samples: ByteArray, limit: Double): Boolean {
        val levelDb = levelDb(samples)
        // True when quieter than the limit; an all-zero buffer gives negative infinity.
        return levelDb < limit
    }

    fun isSilent(buffer: ByteArray): Boolean {
        return isAboveThreshold(buffer, threshold)
    }

    companion object {
        private val defaultThreshold: Double = -70.0
    }
}
