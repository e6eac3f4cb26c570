package logging

/** Logs this error through the app's log. */
fun Throwable.logg() = Logger.logError(this)
