/*
 * Dagger module that satisfies EventLogger requests with the injected FirebaseEventLogger
 * instance.
 */
package app.analytics

import app.events.EventLogger
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {

    @Provides
    fun provideEventLogger(eventLogger: FirebaseEventLogger): EventLogger {
        return eventLogger
    }
}
