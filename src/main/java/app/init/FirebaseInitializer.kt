/*
 * Sets up the default Firebase app for the Application, then fetches the FirebaseAnalytics
 * instance. The returned instance is discarded, and the call comes after app setup.
 */
package app.init

import app.init.api.ApplicationInitializer
import blog.selmetec.android.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
        FirebaseAnalytics.getInstance(application)
    }
}
