/*
 * Copies stored data into the database in one ordered RxJava chain: first the saved user info,
 * then the template list, then the projects read from the project directories, and last the chunks
 * fetched from the API. Each stage adds its share of 100 to progress. Template, project and chunk
 * failures are logged and turned into success, so the later stages still run. At the end, progress
 * is set to 100 and the migration is marked done. An error that gets through, such as a failed
 * user insert, is discarded and leaves the done flag unset.
 */
package blog.storybox.android.ui.migration

import androidx.lifecycle.MutableLiveData
import blog.storybox.android.AppPreferences
import blog.storybox.android.Application
import blog.storybox.android.data.TemplatesManager
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.media.FontManager
import blog.storybox.android.model.UserInfo
import blog.storybox.android.network.api.ApiService
import blog.storybox.android.ui.common.BaseViewModel
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.FileFilter
import org.apache.commons.io.f.e_2

class MigrationViewModel(
        private val preferences: AppPreferences,
        internal val gson: Gson,
        internal val database: ProjectDao,
        private val apiClient: ApiService,
        private val templatesManager: TemplatesManager,
        internal val syncManager: FontManager
) : BaseViewModel() {
    /**
     * Starts at 0 and only grows by multiples of progressStep until the final set to 100.
     */
    val progress: MutableLiveData<Int> = MutableLiveData(0)
    val message: MutableLiveData<String> = MutableLiveData()
    // One migration per view model: a screen recreated on rotation keeps this view model.
    private var started = false

    fun migrate() {
        if (started) return
        started = true
        val projectDirs = Application.Keys.projectsDir
        val subdirs = projectDirs.listFiles(e_2.b() as FileFilter)

        val templates = templatesManager.getTemplates()

        // Splits 100 into equal integer steps: one per project directory, one per template, plus
        // one each for the user stage and the chunk stage. For example, 3 directories and 5
        // templates give 100 / 10 = 10. Truncation can leave the steps summing below 100.
        val progressStep = (100.0 / (subdirs.size + 1 + templates.size + 1)).toInt()

        val user: String? = preferences.getUserInfo()
        val userObservable: Single<Boolean>

        if (user != null) {
            // Parsing runs synchronously inside migrate, so a parse exception is thrown to the
            // caller rather than into the chain.
            val info = gson.fromJson(user, UserInfo::class.java)
            preferences.setUserId(info.id)

            // The insert's Long result is mapped to true so that both branches give the same
            // Single<Boolean> type.
            userObservable = database
                    .insertUserInfo(info)
                    .map(TickMapper())
        } else {
            // With no stored user, the chain starts with an immediate true, so the later stages
            // run unchanged.
            userObservable = Single.just(true)
        }

        // Every doOnSuccess follows an observeOn(mainThread), because LiveData.value may only be
        // set on the main thread.
        addDisposable(
                userObservable.observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { progress.value = (progress.value ?: 0) + progressStep }
                        .flatMap {
                            // Inserts all templates in one call. onErrorReturn comes before
                            // doOnSuccess, so one step per template is added even when the insert
                            // fails.
                            database.insertTemplates(templates)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(TemplateErrorLogger())
                                    .onErrorReturn(TemplateErrorSuppressor())
                                    .doOnSuccess { progress.value = (progress.value ?: 0) + templates.size * progressStep }
                        }
                        .flatMap(ProjectImporter(this, subdirs, progressStep))
                        .flatMap {
                            // The fetch and the insert fail as one unit. Either error is logged
                            // and replaced with true, so the final subscriber is still reached.
                            apiClient
                                    .getChunks()
                                    .flatMap { list -> database.insertChunks(list) }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(ChunkErrorLogger())
                                    .onErrorReturn(ChunkErrorSuppressor())
                                    .doOnSuccess { progress.value = (progress.value ?: 0) + progressStep }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Fills any gap left by truncated steps; with 3 directories and 7
                            // templates, for example, each step is 8 and the stages sum to 96.
                            progress.value = 100
                            preferences.setMigrationDone(true)
                        }, MigrationErrorIgnorer())
        )
    }
}
