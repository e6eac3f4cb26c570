/*
 * Turns each EventLogger callback into one FirebaseAnalytics.logEvent call with a fixed event
 * name, so the callbacks differ only in that name and nothing is buffered or checked here.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Records each event under its snake_case name in analytics, with no parameters.
 */
class AnalyticsEventLogger(private val analytics: FirebaseAnalytics) : EventLogger {

    override fun onAppForeground() {
        analytics.logEvent("app_foreground", null)
    }

    override fun onAppBackground() {
        analytics.logEvent("app_background", null)
    }

    override fun logUploadCanceled() {
        analytics.logEvent("upload_canceled", null)
    }

    override fun logUploadCompleted() {
        analytics.logEvent("upload_completed", null)
    }

    override fun logDeletion() {
        analytics.logEvent("deletion", null)
    }

    /**
     * Records an event named flush in the same way as the other callbacks; no other call is made.
     */
    override fun flush() {
        analytics.logEvent("flush", null)
    }

    override fun logLoadingShown() {
        analytics.logEvent("loading_shown", null)
    }

    override fun logLoadingHidden() {
        analytics.logEvent("loading_hidden", null)
    }

    override fun logShare() {
        analytics.logEvent("share", null)
    }

    /**
     * The tab callbacks are recorded under select_projects and select_videos, names that don't
     * follow their method names.
     */
    override fun logFirstTabClick() {
        analytics.logEvent("select_projects", null)
    }

    override fun logSecondTabClick() {
        analytics.logEvent("select_videos", null)
    }
}
