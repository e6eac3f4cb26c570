package app.export

/** Base input of a processing step; [millis] is its length. */
sealed class TimeValue(val millis: Long)
