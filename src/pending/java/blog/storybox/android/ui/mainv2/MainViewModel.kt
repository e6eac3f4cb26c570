/*
 * Gives the main screen the free external storage and the template update status as one-shot live
 * events, and starts refreshes of assets, projects, color settings and fonts. updateFreeSpace
 * works synchronously on the caller's thread, while checkForUpdates and refreshAll hand each
 * resulting Disposable to the base class through addDisposable.
 */
package blog.storybox.android.ui.mainv2

import android.content.Context
import android.os.StatFs
import androidx.core.content.ContextCompat
import blog.storybox.android.data.AssetsManager
import blog.storybox.android.data.ColorRepository
import blog.storybox.android.data.ProjectsManager
import blog.storybox.android.data.TemplatesManager
import blog.storybox.android.media.FontManager
import blog.storybox.android.media.SingleLiveEvent
import blog.storybox.android.ui.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainViewModel(
    private val templatesManager: TemplatesManager,
    private val projectsManager: ProjectsManager,
    private val assetsManager: AssetsManager,
    private val settingsManager: ColorRepository,
    private val syncManager: FontManager,
    private val appContext: Context
) : BaseViewModel() {
    val updateAvailable: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val freeSpace: SingleLiveEvent<Double> = SingleLiveEvent()

    fun updateFreeSpace() {
        // Returns one entry per external storage volume, each being this app's files directory on
        // that volume.
        val storages = ContextCompat.getExternalFilesDirs(appContext, null)

        var totalSpace = 0.0
        for (storage in storages) {
            // unavailable storage devices are reported as null entries
            if (storage == null) continue
            // availableBytes counts bytes this app may still use. The StatFs constructor throws
            // IllegalArgumentException if the path cannot be queried.
            totalSpace += StatFs(storage.path).availableBytes.toDouble()
        }

        // Bytes are divided by 1024 three times to give gibibytes, so 5,368,709,120 bytes gives
        // 5.0. If no volume is usable, the value is 0.0.
        freeSpace.value = totalSpace / 1024 / 1024 / 1024;
    }

    /**
     * The check runs on the io scheduler and its result is delivered on the main thread. Errors
     * are discarded, so a failed check posts no value at all.
     */
    fun checkForUpdates() {
        addDisposable(
                templatesManager.isUpdateAvailable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            updateAvailable.value = it
                        }, ErrorIgnorer.instance)
        )
    }

    /**
     * Registers the Disposable returned by each refresh call with the base class, one after
     * another. Nothing here waits for a refresh to finish before the next call.
     */
    fun refreshAll() {
        addDisposable(assetsManager.refreshAssets())

        addDisposable(projectsManager.refreshProjects())
        addDisposable(projectsManager.cleanUpProjects())

        addDisposable(settingsManager.refreshColors())
        addDisposable(settingsManager.refreshGradients())
        addDisposable(settingsManager.refreshPalettes())
        addDisposable(settingsManager.refreshBrandColors())
        addDisposable(settingsManager.refreshTextColors())
        addDisposable(settingsManager.refreshBackgroundColors())
        addDisposable(settingsManager.refreshRecentColors())

        addDisposable(syncManager.refreshFonts())
    }
}
