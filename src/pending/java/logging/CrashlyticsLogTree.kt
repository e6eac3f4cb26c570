/*
 * Sends each loggable message to Crashlytics as a "tag: message" line and also records any
 * attached throwable as a non-fatal exception.
 */
package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logger.Logger

/**
 * Log tree that forwards warnings and errors to Crashlytics.
 */
class CrashlyticsLogTree : Logger.AbstractLogTree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // VERBOSE, DEBUG and INFO are dropped.
        return priority >= Log.WARN
    }

    override fun log(priority: Int, tag: String?, messageIn: String, e: Throwable?) {
        // A null tag appears as the text null.
        FirebaseCrashlytics.getInstance().log("$tag: $messageIn")
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
