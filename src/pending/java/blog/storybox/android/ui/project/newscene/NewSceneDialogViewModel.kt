/*
 * Supplies a new-scene dialog with background colors, and with images and videos picked by
 * orientation, from ColorRepository, and stores a new scene in a project through ProjectDao.
 * addScene works out where the scene goes and passes that position, the project id and the source
 * scene to the DAO. It then reports the outcome through sceneCreated.
 */
package blog.storybox.android.ui.project.newscene

import blog.storybox.android.data.ColorRepository
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.domain.entities.api.BackgroundColor
import blog.storybox.android.domain.entities.api.BackgroundImage
import blog.storybox.android.domain.entities.api.BackgroundVideo
import blog.storybox.android.media.SingleLiveEvent
import blog.storybox.android.model.Project
import blog.storybox.android.model.Scene
import blog.storybox.android.ui.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NewSceneDialogViewModel(private val dataSource: ColorRepository, private val roomDataSource: ProjectDao) : BaseViewModel() {
    /**
     * Observers read true or false here, as set by the two callbacks in addScene's chain.
     */
    val sceneCreated = SingleLiveEvent<Boolean>()

    fun getBackgroundColors(): List<BackgroundColor> = dataSource.getBackgroundColors()

    fun getBackgroundImages(orientation: Orientation): List<BackgroundImage> = dataSource.getBackgroundImages(orientation)

    fun getBackgroundVideos(orientation: Orientation): List<BackgroundVideo> = dataSource.getBackgroundVideos(orientation)

    fun addScene(project: Project, originalScene: Scene, targetScene: Scene?, filterEffect: Int, isToRight: Boolean) {
        // For example, with the target at index 2 of four scenes, the new scene goes to index 3. A
        // null targetScene compares each sceneId with null.
        var insertIndex = project.videoProject.sceneList.indexOfFirst { it.sceneId == targetScene?.sceneId }

        // Insert right after the target scene, or at the start when it is not found
        if (insertIndex != -1) {
            insertIndex++
        } else {
            insertIndex = 0
        }

        val uuid = project.videoProject.projectId
        // Only originalScene is passed for storage. targetScene affects nothing but the position.
        val disposable = roomDataSource.addNewScene(insertIndex, uuid, originalScene)
                .z(Schedulers.c())
                .s(AndroidSchedulers.mainThread())
                .x(Consumer { sceneCreated.value = true }, Consumer { sceneCreated.value = false })

        addDisposable(disposable)
    }
}
