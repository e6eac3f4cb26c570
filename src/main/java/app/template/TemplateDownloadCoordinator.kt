package app.template

import io.reactivex.rxjava3.core.Single

/**
 * Starts the template sync. TemplateDownloadScheduler schedules the work; the names its callers
 * use (main screen, settings, templates screen) map onto it.
 */
interface TemplateDownloadCoordinator {
    fun schedule(): Single<Unit>

    fun download(): Single<Unit> = schedule()
    fun downloadTemplates(): Single<Unit> = schedule()
}
