package app.time

/**
 * Months of the year, January at index 0 (Calendar.MONTH counts from zero).
 */
enum class Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    companion object {
        fun fromIndex(index: Int): Month = values()[index]
    }
}
