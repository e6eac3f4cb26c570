/*
 * Keeps one opened project and its display list for the project screen, and turns edits into
 * ProjectDao requests. Most edits share one path: a DAO request, then reloadProject2 on success,
 * which calls onChangedScenes, writes the project back and calls loadProject, which passes the
 * fresh project to project.m and rebuilds sceneItems. Many methods apply !! to project.d(), so
 * loadProject must have delivered a project first. Copy and paste pass a scene through
 * SelectedSceneHolder. Load, file copy and paste failures reach errorEvent, while most other
 * request errors are dropped by the single-instance ignorer consumers.
 */
package blog.storybox.android.ui.project

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.v
import blog.storybox.android.Application
import blog.storybox.android.R
import blog.storybox.android.data.ColorRepository
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.sources.room.entity.type.OpenerCloserType
import blog.storybox.android.domain.entities.Video
import blog.storybox.android.domain.entities.api.OpenerCloser
import blog.storybox.android.model.Project
import blog.storybox.android.model.Scene
import blog.storybox.android.repository.video.ProjectRepository
import blog.storybox.android.ui.common.BaseViewModel
import blog.storybox.android.ui.common.list.IdentifiedItem
import blog.storybox.android.ui.project.adapter.items.AddSceneItem
import blog.storybox.android.ui.project.adapter.items.AudioOverlayItem
import blog.storybox.android.ui.project.adapter.items.CloserItem
import blog.storybox.android.ui.project.adapter.items.ConsentListItem
import blog.storybox.android.ui.project.adapter.items.OpenerItem
import blog.storybox.android.ui.project.adapter.items.SceneItem
import blog.storybox.android.util.MediaUtils
import blog.storybox.android.util.SelectedSceneHolder
import blog.storybox.android.util.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import org.apache.commons.io.b

class ProjectViewModel(
    private val videoRepository: ProjectRepository,
    private val context: Context,
    private val selectedSceneHolder: SelectedSceneHolder,
    private val databaseDataSource: ProjectDao,
    private val openerCloserRepository: ColorRepository
) : BaseViewModel() {

    /**
     * Filled only in loadProject's success handler; methods applying !! to project.d() throw
     * NullPointerException whenever it yields null.
     */
    val project: v<Project> = v<Project>()
    /**
     * Receives the string resource ids picked by showSyncStatus and is exposed as errorMessage.
     */
    private val messageResId = SingleLiveEvent<Int>()
    /**
     * Receives the Throwable of a failed project load, of a failed opener or closer file copy, and
     * of any exception inside pasteScene's try.
     */
    val errorEvent: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>()

    /**
     * Given a File only when latestProcessedVideo names a file that exists in
     * Application.Keys.videoFolder; otherwise it keeps whatever it held.
     */
    val processedVideoFile = v<File>()

    /**
     * Starts as an empty list; every method that changes it passes in a new list instead of
     * editing the old one.
     */
    val sceneItems: v<List<IdentifiedItem<Long>>> = v<List<IdentifiedItem<Long>>>(listOf())

    /**
     * After the first load it keeps its first non-null value, because loadProject prefers what
     * lastModification.d() yields over the project's own value.
     */
    val lastModification = v<Long>()


    /**
     * On success it updates project, lastModification, sceneItems and processedVideoFile in that
     * order; on failure the Throwable goes to errorEvent. Since reloadProject2 ends here, every
     * successful edit finishes with this method.
     */
    fun loadProject(projectID: Long) {

        val load = databaseDataSource.getProject(projectID)
            .z(Schedulers.c())
            .s(AndroidSchedulers.a())
            .x({ newProject: Project ->
                project.m(newProject)
                // Example: with 1000 already held and a project saying 2000, 1000 is kept; only a
                // null current value lets 2000 through.
                val newTime =
                    lastModification.d()
                        ?: newProject.lastModification
                lastModification.m(newTime)
                // while a scene is being removed from the list, the list is not rebuilt
                if (!sceneListLoading.get())
                    sceneItems.m(buildSceneItems(newProject))
                // Nothing is set when videoProject or latestProcessedVideo is null or the named
                // file is absent, so an earlier processedVideoFile stays.
                newProject.videoProject?.let {
                    if (it.latestProcessedVideo != null) {
                        val videoFile = File(
                            Application.Keys.videoFolder,
                            newProject.videoProject.latestProcessedVideo
                        )
                        if (videoFile.exists()) {
                            processedVideoFile.m(videoFile)
                        }
                    }
                }

            },

                {
                    errorEvent.m(it)
                })
        addDisposable(load)
    }

    /**
     * Builds a fixed order: OpenerItem, one SceneItem per scene or sub-scene sorted by position,
     * CloserItem, AddSceneItem, AudioOverlayItem, then ConsentListItem only when consents exist.
     * Example: two scenes, one with two sub-scenes, plus one consent give 1 + 3 + 1 + 1 + 1 + 1 =
     * 8 items. Each call also starts an insertScene request for a freshly built audio overlay
     * scene.
     */
    private fun buildSceneItems(project: Project): List<IdentifiedItem<Long>> {
        var items: List<IdentifiedItem<Long>> = listOf()

        // SubSceneExpander replaces a scene that has sub-scenes by those sub-scenes, so sorting
        // runs over the flattened leaves and each SceneItem takes the leaf's own position.
        project.videoProject.sceneList.asSequence()
            .map(SubSceneExpander.instance)
            .flatten()
            .sortedBy { it.position }
            .mapIndexed { it, s ->
                SceneItem(s, project, s.position, project.videoProject.orientation)
            }
            .toList()
            .also {
                items =
                    items + OpenerItem(
                        project.videoProject.opener,
                        project,
                        project.videoProject.orientation
                    ) + it + CloserItem(
                        project.videoProject.closer,
                        project,
                        project.videoProject.orientation
                    ) + AddSceneItem()
            }

        val audioOverlay = Scene()
        audioOverlay.setProjectId(project.videoProject.projectId)
        audioOverlay.setVideoLocation(project.videoProject.audioOverlayLocation, project)

        // The insert is started before enableSound, duration, name, title and description are
        // assigned below; its result and any error are discarded.
        addDisposable(
            databaseDataSource.insertScene(audioOverlay).z(Schedulers.c())
                .x(
                    BooleanResultIgnorer.instance,
                    SceneSaveErrorIgnorer.instance
                )
        )

        audioOverlay.enableSound = project.videoProject.audioOverlayEnabled
        audioOverlay.duration = project.exactTotalDuration
        // still images at the start and end do not count towards the audio overlay
        if (!Application.Keys.skipStillImageTrim) {
            val sceneList = project.videoProject.sceneList
            // Example: a total of 30 with a still first scene of 3 and a still last scene of 2
            // gives 25. The size check before the last scene keeps a single still scene from being
            // subtracted twice. Only videoProject.sceneList is checked, not sub-scenes.
            if (sceneList != null && sceneList.size > 0) {
                val firstScene = sceneList[0]
                if (firstScene.isStandbild()) {
                    val duration = firstScene.getDuration(project)
                    audioOverlay.duration -= duration
                }
                if (sceneList.size > 1) {
                    val lastScene = sceneList[sceneList.size - 1]
                    if (lastScene.isStandbild()) {
                        val duration = lastScene.getDuration(project)
                        audioOverlay.duration -= duration
                    }
                }
            }
        }

        audioOverlay.isAudioOverlay = true
        audioOverlay.name = context.getString(R.string.audio_overlay_name)
        audioOverlay.title = context.getString(R.string.audio_overlay_name)
        // The missing-text variant is used whenever videoLocation is still null after
        // setVideoLocation.
        audioOverlay.description =
            context.getString(if (audioOverlay.videoLocation == null) R.string.audio_overlay_description_missing else R.string.audio_overlay_description)
        audioOverlay.setProjectName(project.videoProject.ProjectLocation)

        items = items + AudioOverlayItem(audioOverlay, project)

        if (project.videoProject.consents.size > 0)
            items = items + ConsentListItem(
                project.videoProject.consents,
                project.videoProject.consents.size,
                project
            )

        return items
    }

    val errorMessage: SingleLiveEvent<Int>
        get() = messageResId

    /**
     * While true, loadProject leaves sceneItems as it is; removeSceneFromList sets it so a reload
     * does not overwrite the local removal.
     */
    val sceneListLoading: AtomicBoolean = AtomicBoolean(false)

    /**
     * Removes every item whose id equals scene.sceneId, duplicates included, without any database
     * request; does nothing when sceneItems.d() yields null.
     */
    fun removeSceneFromList(scene: Scene) {
        val list = sceneItems.d() ?: return
        sceneListLoading.set(true)
        val mutableList = list.toMutableList()
        mutableList.removeAll { i -> i.id == scene.sceneId }
        sceneItems.m(mutableList.toList())
    }

    /**
     * Positions are indices into sceneItems, where a fresh build puts the OpenerItem at 0, so
     * swapping 1 and 2 exchanges the first two scene rows. Out-of-range indices make
     * Collections.swap throw IndexOutOfBoundsException. Only the displayed list changes; moveScene
     * stores an order.
     */
    fun swapScenes(position: Int, newPosition: Int) {
        val list = sceneItems.d() ?: return
        val mutableList = list.toMutableList()
        Collections.swap(mutableList, position, newPosition)
        sceneItems.m(mutableList)
    }

    /**
     * Stores the scene's new position for the loaded project and reloads on success; request
     * errors are dropped.
     */
    fun moveScene(sceneId: Long, newPosition: Int) {
        val id = project.d()!!.videoProject.projectId
        val req = databaseDataSource.moveScene(newPosition, id, sceneId)
            .z(Schedulers.c())
            .s(AndroidSchedulers.a())
            .x({ reloadProject2() },
                MoveSceneErrorIgnorer.instance
            )

        addDisposable(req)
    }

    fun updateSceneInfo(scene: Scene) {

        val req = databaseDataSource.updateSceneInfo(scene)

            .x({ reloadProject2() },
                SceneInfoErrorIgnorer.instance
            )
        addDisposable(req)
    }

    /**
     * With no project loaded it returns at once. A failed write is dropped, and then no
     * loadProject follows, so displayed state stays as it was.
     */
    fun reloadProject2() {
        val p = project.d() ?: return
        p.onChangedScenes()
        val req = databaseDataSource.updateProject(p)

            .z(Schedulers.c())
            .s(AndroidSchedulers.a())
            .x({
                loadProject(p.videoProject.projectId)
            },
                ReloadErrorIgnorer.instance
            )
        addDisposable(req)
    }

    /**
     * The only edit whose errors get logged; on success reloadProject2 writes the loaded project
     * once more.
     */
    fun updateProject(p: Project) {
        val req = databaseDataSource.updateProject(p)
            .s(AndroidSchedulers.a())
            .x({ reloadProject2() },
                ProjectUpdateErrorLogger.instance
            )
        addDisposable(req)
    }

    fun updateScene(scene: Scene) {
        val req = databaseDataSource.updateScene(scene)

            .x({ reloadProject2() },
                SceneUpdateErrorIgnorer.instance
            )
        addDisposable(req)
    }

    /**
     * Removes the OPENER entry for the loaded project and reloads on success; removeCloser below
     * differs only in the CLOSER type and its ignorer.
     */
    fun removeOpener() {
        val id = project.d()!!.videoProject.projectId
        addDisposable(
            databaseDataSource.removeOpenerCloser(id, OpenerCloserType.OPENER)
                .z(Schedulers.c())
                .s(AndroidSchedulers.a())
                .x({ reloadProject2() },
                    RemoveOpenerErrorIgnorer.instance
                )
        )
    }

    fun removeCloser() {
        val id = project.d()!!.videoProject.projectId
        addDisposable(
            databaseDataSource.removeOpenerCloser(id, OpenerCloserType.CLOSER)
                .z(Schedulers.c())
                .s(AndroidSchedulers.a())
                .x({ reloadProject2() },
                    RemoveCloserErrorIgnorer.instance
                )
        )
    }

    /**
     * Returns at once with no project loaded. The video file path is resolved against the data
     * folder of the project held at call time and handed to b.k only when videoLocation is neither
     * null nor empty; reloadProject2 runs in both cases.
     */
    fun deleteScene(scene: Scene) {
        val p = project.d() ?: return
        databaseDataSource.deleteScene(scene.sceneId)
            .s(AndroidSchedulers.a())
            .x({
                val videoLocation = scene.videoLocation
                if (!videoLocation.isNullOrEmpty()) {
                    val videoFile = File(p.dataFolder, videoLocation)

                    b.k(videoFile)
                }
                reloadProject2()
            },
                DeleteSceneErrorIgnorer.instance
            )
    }

    /**
     * The copy is named after the current millisecond plus the source extension: clip.mp4 copied
     * at 12345 becomes 12345.mp4. A value of 4500 from getDuration gives a duration of 4.5. If the
     * copy fails, the error is published and nothing is saved.
     */
    fun addOpener(scene: Scene, sceneFile: File) {
        val project = this.project.d()!!
        val destination = File(
            project.dataFolder,
            System.currentTimeMillis()
                .toString() + '.'.toString() + sceneFile.extension
        )
        try {
            b.e(sceneFile, destination)
        } catch (ex: Throwable) {
            // a failed copy is published and nothing is saved
            errorEvent.m(ex)
            return
        }
        scene.duration = MediaUtils.getDuration(destination) / 1000f
        // Only destination.name, not the full path, goes to setVideoLocation; the copy itself sits
        // in project.dataFolder.
        scene.setVideoLocation(destination.name, this.project.d())
        val projectId = this.project.d()!!.videoProject.projectId
        addDisposable(
            databaseDataSource.addOpener(projectId, scene)

                .z(Schedulers.c())
                .s(AndroidSchedulers.a())
                .x({
                    reloadProject2()
                },
                    AddOpenerErrorIgnorer.instance
                )
        )
    }


    /**
     * Same steps as addOpener, including the millisecond file name, the division of the duration
     * by 1000 and the published copy failure; the scene is stored through addCloser and request
     * errors are dropped.
     */
    fun addCloser(scene: Scene, sceneFile: File) {
        val project = this.project.d()!!
        val destination = File(
            project.dataFolder,
            System.currentTimeMillis()
                .toString() + '.'.toString() + sceneFile.extension
        )
        try {
            b.e(sceneFile, destination)
        } catch (ex: Throwable) {
            // a failed copy is published and nothing is saved
            errorEvent.m(ex)
            return
        }
        scene.duration = MediaUtils.getDuration(destination) / 1000f
        scene.setVideoLocation(destination.name, this.project.d())
        val projectId = this.project.d()!!.videoProject.projectId
        addDisposable(
            databaseDataSource.addCloser(projectId, scene)
                .z(Schedulers.c())
                .s(AndroidSchedulers.a())
                .x(
                {
                    reloadProject2()
                },
                    AddCloserErrorIgnorer.instance
                )
        )
    }

    /**
     * Shows the scene at once by inserting a SceneItem at index position with a displayed position
     * one higher: inserting at 2 gives 3. position must lie from 0 to the list size, or add
     * throws. The loadProject that follows rebuilds the list from the database unless
     * sceneListLoading is set.
     */
    fun insertSceneAt(scene: Scene, position: Int) {
        val list = sceneItems.d() ?: return
        val mutableList = list.toMutableList()
        val p = project.d()!!
        mutableList.add(
            position, SceneItem(
                scene, p,
                1 + position,
                project.d()!!.videoProject.orientation
            )
        )

        sceneItems.m(mutableList.toList())
        loadProject(project.d()!!.videoProject.projectId)
    }

    /**
     * The stored scene is what pasteScene and hasMatchingOrientation read later.
     */
    fun setSelectedScene(scene: Scene) {
        selectedSceneHolder.scene = scene
    }

    fun saveScene(scene: Scene) {
        val req = databaseDataSource.updateSceneRecord(scene)
            .s(AndroidSchedulers.a())
            .x({ reloadProject2() },
                SceneDataErrorIgnorer.instance
            )
        addDisposable(req)
    }

    /**
     * Uses the id of the passed project, not the loaded one, and starts no reload, so project and
     * sceneItems keep their last values.
     */
    fun deleteProject(p: Project) {
        databaseDataSource.deleteProject(p.videoProject.projectId).c()
    }

    /**
     * Needs both a selected scene and a loaded project. The source project is read outside the
     * try, so a failure there propagates. Inside the try, steps run in order: copy fields, copy
     * content, write the record, write the overlay, insert, then reload. Any exception drops the
     * remaining steps; the error is published and the stored project is loaded again.
     */
    fun pasteScene(scene: Scene) {
        val selectedScene = selectedSceneHolder.scene ?: return
        val currentProject = project.d() ?: return
        // The source project is looked up by the copied scene's projectId, so it may be a
        // different project than currentProject.
        val pastedFromProject = databaseDataSource.getProject(selectedScene.projectId).c()
        try {
            scene.copyFrom(
                pastedFromProject,
                selectedScene,
                currentProject
            )

            currentProject.copySceneContent(
                    pastedFromProject,
                    selectedScene,
                    scene
            )

            databaseDataSource.updateSceneRecord(scene).c()
            val overlay = scene.sceneOverlay
            databaseDataSource.updateSceneOverlay(overlay, scene.sceneId).c()
            databaseDataSource.insertScene(scene).c()
            reloadProject2()
        } catch (exception: Exception) {
            // a failed paste is published and the stored state reloaded
            errorEvent.m(exception)
            loadProject(currentProject.videoProject.projectId)
        }
    }

    /**
     * False when no scene is held. Otherwise compares the source project's orientation with the
     * loaded one; with no project loaded the right side is null and only a null source orientation
     * matches.
     */
    fun hasMatchingOrientation(): Boolean {
        val selectedScene = selectedSceneHolder.scene ?: return false
        val pastedFromProject = databaseDataSource.getProject(selectedScene.projectId).c()
        val copyingOrientation = pastedFromProject.videoProject.orientation
        val pastingOrientation = project.d()?.videoProject?.orientation
        return copyingOrientation == pastingOrientation
    }

    /**
     * The video's sync status decides first; otherwise automatic_upload (default true) picks
     * automatic over manual, and upload_all_networks (default false) picks all networks over Wi-Fi
     * only. Example: a video neither synchronized nor synchronizing, with neither key stored,
     * gives video_sync_message_automatic_only_wifi. Lookup errors are dropped.
     */
    fun showSyncStatus(sceneId: Long) {
        val req = Single.p { videoRepository.getVideo(sceneId) }
            .z(Schedulers.c())
            .s(AndroidSchedulers.a())
            .x({ video ->
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                val automaticFromPreferences = sharedPref.getBoolean("upload_all_networks", false)
                val automaticSynchronization =
                    sharedPref.getBoolean("automatic_upload", true)

                messageResId.m(
                    when {
                        video.synchronizationStatus == Video.CloudSynchronization.LocalSynchronized -> R.string.video_sync_message_done
                        video.synchronizationStatus == Video.CloudSynchronization.LocalSynchronizing -> R.string.video_sync_message_synchronizing
                        automaticSynchronization -> {
                            if (automaticFromPreferences) R.string.video_sync_message_automatic_all_networks else R.string.video_sync_message_automatic_only_wifi
                        }
                        else -> R.string.video_sync_message_manual
                    }
                )
            }, SyncStatusErrorIgnorer.instance)

        addDisposable(req)
    }

    /**
     * Lists the openers offered for the loaded project's orientation; getCloserOptions does the
     * same for closers.
     */
    fun getOpenerOptions(): List<OpenerCloser> {
        val project = this.project.d()!!.videoProject

        return openerCloserRepository
            .openers(project.orientation)
    }

    fun getCloserOptions(): List<OpenerCloser> {
        val project = this.project.d()!!.videoProject

        return openerCloserRepository
            .closers(project.orientation)
    }

    /**
     * Returns the first closer option for the current orientation whose id equals the closer's
     * originalSourceId, or null when none matches; with no closer set the id is compared with
     * null. findOpener mirrors this for the opener.
     */
    fun findCloser(): OpenerCloser? {
        val project = this.project.d()!!.videoProject

        return openerCloserRepository
            .closers(project.orientation).firstOrNull {
                it.id == this.project.d()!!.videoProject.closer?.originalSourceId
            }
    }

    fun findOpener(): OpenerCloser? {
        val project = this.project.d()!!.videoProject

        return openerCloserRepository
            .openers(project.orientation).firstOrNull {
                it.id == this.project.d()!!.videoProject.opener?.originalSourceId
            }
    }
}
