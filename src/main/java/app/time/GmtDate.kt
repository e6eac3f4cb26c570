/*
 * Holds one instant broken into GMT calendar fields plus its millisecond timestamp.
 */
package app.time

@Suppress("EqualsOrHashCode", "PropertyName")
data class GmtDate(
        val seconds: Int,
        val minutes: Int,
        val hours: Int,
        val dayOfWeek: WeekDay,
        val dayOfMonth: Int,
        val dayOfYear: Int,
        val month: Month,
        val year: Int,
        val timestamp: Long

) : Comparable<GmtDate> {
    companion object {
        private val EPOCH = fromTimestamp(0)
    }

    /**
     * Ordering looks only at timestamp: a date with timestamp 1000 sorts before one with 2000,
     * whatever the other fields hold.
     */
    override fun compareTo(other: GmtDate): Int = compareTimestamp(other)

    /**
     * Compares each field in turn and returns false at the first mismatch; the identity check
     * skips all of them when both references are the same object.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is GmtDate -> false
        this.seconds != other.seconds -> false
        this.minutes != other.minutes -> false
        this.hours != other.hours -> false
        this.dayOfWeek != other.dayOfWeek -> false
        this.dayOfMonth != other.dayOfMonth -> false
        this.dayOfYear != other.dayOfYear -> false
        this.month != other.month -> false
        this.year != other.year -> false
        this.timestamp != other.timestamp -> false
        else -> true
    }

    /**
     * The text starts with the GMTDate prefix rather than the class name.
     */
    override fun toString(): String =
            "GMTDate(seconds=" + seconds + ", minutes=" + minutes + ", hours=" + hours + ", dayOfWeek=" + dayOfWeek +
                    ", dayOfMonth=" + dayOfMonth + ", dayOfYear=" + dayOfYear + ", month=" + month + ", year=" + year +
                    ", timestamp=" + timestamp + ")"

    fun compareTimestamp(other: GmtDate): Int = timestamp compareTo other.timestamp

}
