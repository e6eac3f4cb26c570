package app.injection

import app.init.api.ApplicationInitializer as AppInitializer
import blog.selmetec.android.Application

/**
 * AppInitializer hook for this module; initialize performs no setup.
 */
class ApplicationInitializer : AppInitializer {

    override fun initialize(application: Application) {
        // nothing to set up here
    }

}
