/*
 * Dagger factory helper that gets an EventLogger from the analytics module's provider, passes it
 * through Preconditions.c, and casts the result.
 */
package app.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import events.EventLogger;

public abstract class ResultUtil implements Factory {
    public static EventLogger unwrapResult(AnalyticsModule analyticsModule, FirebaseEventLogger firebaseEventLogger) {
        return (EventLogger) Preconditions.c(analyticsModule.provideEventLogger(firebaseEventLogger));
    }
}
