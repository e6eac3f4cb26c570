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
}
