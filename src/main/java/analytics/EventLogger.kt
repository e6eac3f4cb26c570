package analytics

/**
 * App-wide usage events.
 */
interface EventLogger {
    fun onAppForeground()

    fun onAppBackground()
}
