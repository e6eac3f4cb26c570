package app.export

/** Base input of a processing step; [millis] is its length. */
abstract class TimeValue(val millis: Long)
