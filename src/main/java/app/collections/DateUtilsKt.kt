/*
 * Extension helpers convert between Date, epoch milliseconds, formatted strings and RealmInstant.
 * Each formatter or parser builds a new SimpleDateFormat on every call, so no formatter state is
 * shared between threads. The runCatching variants turn any failure into null, while
 * formatLongDate and formatTimestamp let exceptions propagate.
 */
package app.collections

import io.realm.kotlin.types.RealmInstant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

fun Date.formatDateTime(): String? {
    return runCatching { SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(this) }.getOrNull()
}

fun RealmInstant.toDate(): Date {
    // Seconds become milliseconds and the nanoseconds are truncated to whole milliseconds, so 5 s
    // plus 123_456_789 ns gives 5123 ms.
    val ms = epochSeconds * 1000 + (nanosecondsOfSecond / 1_000_000)
    return Date(ms)
}

fun String.parseIsoDate(): Date? {
    return runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(this) }.getOrNull()
}

fun formatLongDate(millis: Long): String {
    return SimpleDateFormat("dd MMMM yyyy").format(Date(millis))
}

fun Date.formatIsoDate(): String? {
    return runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(this) }.getOrNull()
}

fun formatTimestamp(millis: Long): String {
    return SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Date(millis))
}

fun Date.formatIsoUtc(): String? = runCatching {
    // The Z is a literal and the zone is forced to UTC, so the output does not depend on the
    // device's zone.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
}.getOrNull()

fun String.parseIsoUtc(): Date? = runCatching {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(this)
}.getOrNull()

fun Date.toRealmInstant() = RealmInstant.from(
    time / 1000, // whole seconds
    ((time % 1000).toInt()) * 1_000_000 // remaining milliseconds as nanoseconds
)
