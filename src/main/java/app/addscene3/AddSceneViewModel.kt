package app.addscene3

import android.content.Context
import app.R
import app.data.asset.AssetRepository
import app.navigation.ProjectActions
import app.project.ProjectService
import app.rx.clicks.RecoveryAssetModel
import app.rx2.BaseMviPresenter
import app.scene.SceneRepository2
import app.storage.StorageFolders
import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryData
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import scenerecovery.RecoveryEvents
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * The recovered-takes screen (written from RecoveryFragment, its state classes and the colour
 * screen's AddSceneViewModel beside it): the takes left in the app's asset folder that no stored
 * asset points at are listed, videos or images by tab; the one picked becomes a new scene after
 * the scene the screen was opened for, or that scene's take when it was opened to update it.
 */
class AddSceneViewModel(
    private val sceneRepository: SceneRepository2,
    private val assetRepository: AssetRepository,
    private val collaborationServiceProvider: ProjectService,
    private val navigator: ProjectActions,
    private val context: Context,
) : BaseMviPresenter<RecoveryEvents, RecoveryFullViewState, Any>() {

    override fun createDefaultState() = RecoveryFullViewState()

    /** Besides the state classes, a Boolean is the tab picked (videos) and a String the typed name. */
    override fun reduce(currentState: RecoveryFullViewState, action: Any): RecoveryFullViewState = when (action) {
        is ItemsState -> currentState.copy(items = action.items, referenceScene = action.scene, isUpdate = action.isUpdating).filtered()
        is VideoState -> currentState.copy(selected = action.video,
            items = currentState.items.map { it.copy(selected = it.asset.id == action.video.asset.id) }).filtered()
        is Boolean -> currentState.copy(videos = action).filtered()
        is String -> currentState.copy(name = action)
        is ErrorState -> currentState.copy(error = IllegalStateException(action.value))
        else -> currentState
    }

    private fun RecoveryFullViewState.filtered() =
        copy(filteredItems = items.filter { (it.asset.type == AssetType.VIDEO) == videos })

    override fun initialize() {
        val loads = intent(RecoveryEvents::onCreated).switchMap { data ->
            recoveredTakes().map<Any> { ItemsState(it, (data as RecoveryData).scene, data.isUpdate) }
                .onErrorReturn { ErrorState(it.toString()) }.toObservable()
        }
        val picks = intent(RecoveryEvents::onItemClicks).map { VideoState(it as RecoveryAssetModel) }
        val adds = intent(RecoveryEvents::onAddSceneClicked).switchMap {
            Single.defer { addScene() }.observeOn(AndroidSchedulers.mainThread()).doOnSuccess { navigator.onStop() }
                .toObservable().ignoreElements().toObservable<Any>().onErrorReturn { ErrorState(it.toString()) }
        }
        connectStates(loads, intent(RecoveryEvents::onFilterSelected), picks, intent(RecoveryEvents::onNameChanged), adds)
    }

    /** The video and image files of the asset folder that no stored asset points at, as unsaved assets. */
    private fun recoveredTakes(): Single<List<RecoveryAssetModel>> =
        Observable.fromIterable(StorageFolders.assets.listFiles().orEmpty().filter { it.extension in setOf("mp4", "jpg") })
            .concatMapMaybe { file -> assetRepository.findAssetByName(file.absolutePath).filter { it.isEmpty() }.map { file } }
            .map { file: File ->
                val asset = Asset.createEmptyAsset(if (file.extension == "jpg") AssetType.IMAGE else AssetType.VIDEO)
                    .copy(localPath = file.absolutePath, downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)
                RecoveryAssetModel(asset, false, DateFormat.getDateTimeInstance().format(Date(file.lastModified())))
            }
            .toList().subscribeOn(Schedulers.io())

    /** As the colour screen does: the picked take becomes the scene's take, or a new scene after it. */
    private fun addScene(): Single<Unit> {
        val state = getState()
        val reference = state.referenceScene!!
        val asset = state.selected!!.asset
        if (state.isUpdate) {
            return sceneRepository.addTake(reference.id, asset)
                .flatMap { (collaborationServiceProvider.fetchProjectMembers(reference.id) as Observable<*>).firstOrError().map { } }
        }
        val content = SceneContent(ObjectIdParcelable().hexString, asset, 0L, 0L, 0L, false)
        val scene = Scene.createEmptyScene(reference.projectId).copy(
            name = state.name.takeIf { it.isNotBlank() } ?: context.getString(R.string.add_blank_scene),
            selectedTake = content, takes = listOf(content))
        return sceneRepository.insertSceneAfter(scene, reference.id)
            .flatMap { (collaborationServiceProvider.moveScene(scene.projectId, scene.id) as Observable<*>).firstOrError().map { } }
    }
}
