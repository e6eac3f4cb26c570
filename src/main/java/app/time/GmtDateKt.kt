/*
 * Builds GmtDate values from a GMT Calendar, using the current time when no timestamp is given.
 */
package app.time

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun fromTimestamp(date: Long? = null): GmtDate = Calendar.getInstance(gmtZone, Locale.ROOT).toGmtDate(date)

private val gmtZone = TimeZone.getTimeZone("GMT")

fun Calendar.toGmtDate(date: Long?): GmtDate {
    // With null the Calendar keeps its own time, which from getInstance is the current moment.
    if (date != null) {
        timeInMillis = date
    }
    // Calendar's Sunday is 1 and Monday is 2, so the dayOfWeek formula maps Sunday to (1+5)%7 = 6
    // and Monday to 0.
    return GmtDate(
            seconds = get(Calendar.SECOND),
            minutes = get(Calendar.MINUTE),
            hours = get(Calendar.HOUR_OF_DAY),
            // Shift so that Monday becomes index 0
            dayOfWeek = WeekDay.fromIndex(((get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7)),
            dayOfMonth = get(Calendar.DATE),
            dayOfYear = get(Calendar.DAY_OF_YEAR),
            month = Month.fromIndex(get(Calendar.MONTH)),
            year = get(Calendar.YEAR),
            timestamp = timeInMillis
    )
}
