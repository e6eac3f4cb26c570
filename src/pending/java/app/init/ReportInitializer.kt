/*
 * Application initializer that plants a CrashlyticsLogTree in Logger during startup.
 */
package app.init

import app.init.api.ApplicationInitializer
import applog.Logger
import blog.selmetec.android.Application
import logging.CrashlyticsLogTree

internal class ReportInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        Logger.plant(CrashlyticsLogTree())
    }
}
