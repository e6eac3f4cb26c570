package app.time

/**
 * Days of the week, Monday at index 0 (as toGmtDate counts them).
 */
enum class WeekDay {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    companion object {
        fun fromIndex(index: Int): WeekDay = values()[index]
    }
}
