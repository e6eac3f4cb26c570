/*
 * Acts as the project stage of the migration chain. It reads project.json from each given
 * directory, drops empty projects and inserts the rest through the view model's database. Insert
 * errors are logged and become true.
 */
package blog.storybox.android.ui.migration

import blog.storybox.android.model.Project
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

class ProjectImporter(
        private val model: MigrationViewModel,
        private val files: Array<File>,
        private val progressStep: Int
) : Function<Boolean, Single<Boolean>> {
    override fun apply(ignored: Boolean): Single<Boolean> {
        return importProjects(ignored)
    }

    private fun importProjects(ignored: Boolean): Single<Boolean> {
        // Files are read synchronously in apply, which the chain calls on the main thread after
        // the template stage.
        val jsonFiles = files.map { File(it, "project.json") }
        val projects = jsonFiles.map { Project.readFromFile(it, model.gson, model.syncManager) }.filter { !it.isEmptyProject() }
        // Progress then grows by one step per directory, counting directories whose project was
        // dropped, which keeps the total planned in migrate.
        return model
                .database
                .insertProjects(projects)
                .subscribeOn(Schedulers.io())
                .doOnError(ProjectErrorLogger())
                .onErrorReturn(ProjectErrorSuppressor())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { model.progress.value = (model.progress.value ?: 0) + files.size * progressStep }
    }
}
