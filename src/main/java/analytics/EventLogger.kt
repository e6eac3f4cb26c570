/*
 * Eleven no-argument callbacks for app usage events; AnalyticsEventLogger records each one as a
 * Firebase Analytics event.
 */
package analytics

/**
 * App-wide usage events.
 */
interface EventLogger {
    fun onAppForeground()

    fun onAppBackground()

    fun logUploadCanceled()

    fun logUploadCompleted()

    fun logDeletion()

    fun flush()

    fun logLoadingShown()

    fun logLoadingHidden()

    fun logShare()

    fun logFirstTabClick()

    fun logSecondTabClick()
}
