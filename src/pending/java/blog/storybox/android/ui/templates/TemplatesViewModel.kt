/*
 * Supplies the templates screen with LiveData for update info, progress, errors, the updating
 * state and the template list. Update data comes from TemplatesManager, whose results are observed
 * on the main thread, and the list is read from ProjectDao and wrapped in TemplateItem.
 * Subscriptions are registered with addDisposable so the base class owns their cleanup.
 */
package blog.storybox.android.ui.templates

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import blog.storybox.android.data.TemplatesManager
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.media.SingleLiveEvent
import blog.storybox.android.model.Template
import blog.storybox.android.ui.common.BaseViewModel
import blog.storybox.android.ui.templates.list.TemplateItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TemplatesViewModel @Inject constructor(
    private val templatesManager: TemplatesManager,
    private val databaseDataSource: ProjectDao,
    private val preferences: SharedPreferences
): BaseViewModel() {
    val info = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()
    /**
     * Single events, so an error or updating result is delivered once rather than replayed to a
     * new observer.
     */
    val error = SingleLiveEvent<Throwable>()
    val updating = SingleLiveEvent<Boolean>()
    val items = MutableLiveData<List<TemplateItem>>()

    fun checkUpdating() {
        addDisposable(templatesManager.isUpdating()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // True when the manager reports an update in progress or when no non-empty list is
                // loaded; for example, a null or empty item list gives true even if the manager
                // returns false.
                updating.value = it || (items.value?.isEmpty() != false)
            }, {
                error.value = it
            }))
    }

    fun loadInfo() {
        addDisposable(templatesManager
            .addInfo({
                info.value = it
            }, {
                error.value = it
            }))
    }

    fun observeProgress() {
        templatesManager.observeProgress({
            progress.value = it
        }, {
            error.value = it
        })
    }

    /**
     * Read straight from the manager on each access; the fragment compares it with its stored
     * notification time.
     */
    val lastUpdate: Long get() {
        return templatesManager.lastUpdate
    }

    fun loadTemplates() {
        addDisposable(databaseDataSource
            .getTemplates()
            .observeOn(AndroidSchedulers.mainThread())
            .map(TemplateMapper)
            .subscribe(
                {
                    items.value = it
                },
                {
                    // A failed template query resets all four zip timestamps to 0 and leaves items
                    // unchanged.
                    preferences.edit().putLong("zip.last-requested", 0)
                        .putLong("zip.last-extracted", 0)
                        .putLong("zip.last-download", 0)
                        .putLong("zip.last-all-files-download", 0)
                        .apply()
                }
            ))
    }

    /**
     * Stateless, so one shared instance wraps each Template in a TemplateItem, keeping order and
     * size.
     */
    private object TemplateMapper : Function<List<Template>, List<TemplateItem>> {
        override fun apply(it: List<Template>): List<TemplateItem> {
            return it.map { template -> TemplateItem(template) }
        }
    }
}
