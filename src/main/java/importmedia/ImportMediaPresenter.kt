/*
 * Turns view events into actions and reduces them into ImportMediaFullViewState. On request it
 * copies the picked media from a content Uri into a local asset, then stores it as a new scene or
 * as a new take of an existing one. onCreated loads uri, isImage, isUpdate, referenceScene and
 * orientation into state, and two other events set fixedLength and name. importMedia reads all of
 * these from getState(), so the creation data must be reduced before an import starts. Navigation
 * side effects wait until the view reports attached, then run on the main thread.
 */
package importmedia

import android.content.Context
import android.net.Uri
import app.injection.LayoutIds
import app.injection.StringIds2
import app.media.MediaUtils2
import app.navigation.ProjectActions
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import app.processing.scene.PipelineRenderer
import app.project.ProjectClient
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import files.FileUtils
import app.storage.StorageFolders
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.AssetMetadata
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Changes are typed Any, so reduce checks each action class and returns previousState unchanged
 * for anything it does not recognise.
 */
class ImportMediaPresenter(
    private val renderingPipeline: PipelineRenderer,
    private val sceneRepository: SceneRepository2,
    private val navigator: ProjectActions,
    private val collaborationServiceProvider: ProjectClient,
    private val context: Context
) :
    BaseMviPresenter<ImportMediaEvents, ImportMediaFullViewState, Any>(true) {

    /**
     * Import runs need uri and referenceScene from state, so they depend on a MediaDataAction
     * having been reduced over this default first.
     */
    override fun createDefaultState() = ImportMediaFullViewState()

    /**
     * Single.fromCallable defers the blocking copy until subscription, and any exception it throws
     * becomes the Single's error instead of escaping at call time.
     */
    private fun copyFile(file: File, uri: Uri): Single<File> {
        return Single.fromCallable { copyUriToFile(uri, file) }
    }

    private fun copyUriToFile(uri: Uri, file: File): File {
        // Reads through the ContentResolver so content Uris can be copied, then returns the same
        // target File so it can flow on as the Single's value.
        val inputStream = context.contentResolver.openInputStream(uri)
        FileUtils.copyStreamToFile(inputStream, file)
        return file
    }

    /**
     * Example for an image: the Uri is copied to tempDirectory/IMAGE.fileName, then to a new
     * asset's localFile, and the temp file is deleted. A scene of fixedLength seconds is then
     * inserted after referenceScene, or the asset is added as a take when isUpdate is set.
     */
    private fun importMedia() = run {
        val assetType = if (getState().isImage) {
            AssetType.IMAGE
        } else {
            AssetType.VIDEO
        }
        // The temp path depends only on the asset type, so every import of the same type writes to
        // the same file name.
        val targetFile = File(StorageFolders.tempDirectory, assetType.fileName)
        copyFile(targetFile, getState().uri).flatMap {
            // The asset is marked COMPLETED at 100.0 because its file is already local and needs
            // no download.
            val asset = Asset.createEmptyAsset(assetType)
                .copy(downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)
            (if (assetType == AssetType.IMAGE) {
                FileUtils.copyFile(targetFile, asset.localFile)
                Single.just(asset)
            } else {
                FileUtils.copyFile(targetFile, asset.localFile)
                // Only videos get new AssetMetadata, holding a random UUID and the duration read
                // from the copied local file as a Long; images keep the empty asset's metadata.
                Single.just(
                    asset.copy(
                        metadata = AssetMetadata(
                            UUID.randomUUID(),
                            with(MediaUtils2) { asset.localFile.getFileDuration() }.toLong()
                        )
                    )
                )
            }).doOnSuccess {
                // doOnSuccess runs only when the asset Single succeeds, so the temp file is
                // deleted and render disposables are cleared only on that path.
                FileUtils.deleteFile(targetFile)
                renderingPipeline.clearRenderDisposables()
            }
        }.flatMap {
            // If referenceScene is null, the !! here throws inside the flatMap; RxJava turns that
            // into a stream error, and the callers' onErrorReturn maps it to Failure.
            val scene: Scene
            if (assetType == AssetType.VIDEO) {
                scene = Scene.createEmptyScene(getState().referenceScene!!.projectId)
                    .copy(
                        name = getState().name.ifBlank { context.getString(StringIds2.defaultSceneName) },
                        soundEnabled = true
                    )
            } else {
                // Image scenes get a fixed duration in microseconds; for example, a fixedLength of
                // "5" gives 5.0 * 1_000_000 = 5_000_000. Video scenes leave duration as
                // createEmptyScene set it and enable sound.
                scene = Scene.createEmptyScene(getState().referenceScene!!.projectId).copy(
                    name = getState().name.ifBlank { context.getString(StringIds2.defaultSceneName) },
                    duration = (getState().fixedLength.toDouble() * TimeUnit.SECONDS.toMicros(1)).toLong(),
                    soundEnabled = false
                )
            }
            // In the update case the scene built above goes unused. The asset becomes a take of
            // referenceScene, and the chain ends with the first item of hideProject, or with an
            // error if that emits nothing.
            if (getState().isUpdate) {
                sceneRepository.addTake(getState().referenceScene?.id!!, it)
                    .flatMap {
                        collaborationServiceProvider.hideProject(
                            getState().referenceScene!!.id
                        ).firstOrError()
                    }
            } else {
                // The asset is wrapped with a fresh ObjectId hex string as its id; the same
                // instance is used both as selectedTake and as the only entry in takes.
                val sceneAsset = SceneContent(
                    ObjectIdParcelable().hexString,
                    it,
                    0L,
                    0L,
                    0L,
                    false
                )
                sceneRepository.insertSceneAfter(
                    scene.copy(
                        selectedTake = sceneAsset,
                        takes = listOf(sceneAsset)
                    ),
                    getState().referenceScene!!.id
                ).flatMap {
                    // After the insert, the new scene's id and its project id are passed to
                    // addMember, whose first item becomes the import's final value.
                    collaborationServiceProvider.addMember(
                        scene.projectId,
                        scene.id
                    ).firstOrError()
                }
            }
        }.toObservable()
    }

    override fun initialize() {
        // share() lets mediaIntent and progressIntent use one subscription to the onCreated intent
        // instead of each subscribing separately.
        val onCreated = intent(ImportMediaEvents::onCreated)
            .share()

        // Because of switchMap, a later onCreated replaces the earlier inner stream. If the value
        // is not an ImportMediaData, the cast throws, and onErrorReturn turns that into Failure
        // without ending the outer stream.
        val mediaIntent: Observable<ImportMediaAction> = onCreated
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            Observable.just(it)
                        }
                        .map<ImportMediaAction> {
                            MediaDataAction(it as ImportMediaData)
                        }
                        .onErrorReturn {
                            Failure(it)
                        }
                }
            }

        // Each onFailed value is converted with toString into a NameAction, which reduce stores in
        // fixedLength.
        val lengthIntent: Observable<ImportMediaAction> = intent(ImportMediaEvents::onFailed)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            Observable.just(it)
                        }
                        .map<ImportMediaAction> {
                            NameAction(it.toString())
                        }
                        .onErrorReturn {
                            Failure(it)
                        }
                }
            }

        // Each onImported value is converted with toString into a TextAction, which reduce stores
        // in name.
        val nameIntent: Observable<ImportMediaAction> = intent(ImportMediaEvents::onImported)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            Observable.just(it)
                        }
                        .map<ImportMediaAction> {
                            TextAction(it.toString())
                        }
                        .onErrorReturn {
                            Failure(it)
                        }
                }
            }

        // Each onCreated switches to a fresh subscription of renderingPipeline.getProgress() and
        // drops the previous one; every value is converted with toInt into a Progress action.
        val progressIntent: Observable<ImportMediaAction> = onCreated
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            renderingPipeline.getProgress()
                        }
                        .map<ImportMediaAction> {
                            Progress(it.toInt())
                        }
                        .onErrorReturn {
                            Failure(it)
                        }
                }
            }

        val completeIntent: Observable<ImportMediaAction> = intent(ImportMediaEvents::onCancelled)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            // The media orientation no longer matches the original one: show the options first
                            if ((getState().isImage && with(MediaUtils2) { getState().uri.getOrientation(
                                    context
                                ) } != getState().orientation)
                                || (!getState().isImage && getState().orientation != with(MediaUtils2) { getState().uri.getUriOrientation(
                                    context
                                ) })
                            ) {
                                // The cast widens the single OrientationAction to the stream's
                                // action type, so both branches of the if produce the same
                                // Observable type.
                                Observable.just(OrientationAction(getState().orientation)) as Observable<ImportMediaAction>
                            } else {
                                // startWithItem emits Done before importMedia is subscribed, so
                                // state shows importInProgress while copying runs. Idle follows
                                // only after the scene or take has been stored.
                                importMedia().map<ImportMediaAction> { Idle.INSTANCE }
                                    .startWithItem(
                                        Done.INSTANCE
                                    )
                            }
                        }
                        .map {
                            it
                        }
                        .onErrorReturn {
                            Failure(it)
                        }
                }
            }
                .doOnNext {
                    // With a Kotlin safe call, the argument is not evaluated when viewDisposables
                    // is null, so the whole waiting subscription, including navigator.onStop, is
                    // skipped in that case.
                    when (it) {
                        is Idle -> viewDisposables?.add(
                            Observable.just(it)
                                .flatMap { value ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map {
                                            value
                                        }
                                        .toObservable()
                                }
                                .observeOn(
                                    AndroidSchedulers.mainThread()
                                )
                                .subscribe({
                                    navigator.onStop()
                                }, ErrorLoggingConsumer)
                        )
                        else -> {

                        }
                    }
                }

        // completeIntent is not passed to connectStates on its own. Its import and its Idle
        // handling run once, through the subscription made via this wrapper.
        val changeOrientationIntent: Observable<ImportMediaAction> =
            completeIntent.doOnNext {
                when (it) {
                    is OrientationAction -> viewDisposables?.add(
                        Observable.just(it)
                            .flatMap { value ->
                                attachedSubject
                                    .filter(IsTruePredicate)
                                    .firstElement()
                                    .map {
                                        value
                                    }
                                    .toObservable()
                            }
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribe({
                                // The options screen gets an orientation preset built from the
                                // orientation in the OrientationAction, which holds
                                // getState().orientation at the moment of the check.
                                val directions = ImportMediaDirections.actionToOptions(
                                    LayoutIds.optionsRequestKey,
                                    OptionData.PRESETS.createOrientationPreset(it.orientation)
                                )
                                navigator.state.navigate(directions)
                            }, ErrorLoggingConsumer)
                    )
                    else -> {

                    }
                }
            }

        // onPaused is mapped to Idle, which reduce leaves as an unchanged copy, so its only effect
        // is opening the uri once the view is attached.
        val backPressedIntent: Observable<ImportMediaAction> =
            intent(ImportMediaEvents::onPaused)
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        Observable.just(value)
                            .flatMap {
                                Observable.just(it)
                            }.map<ImportMediaAction> { Idle.INSTANCE }
                            .onErrorReturn {
                                Failure(it)
                            }
                    }
                }
                .doOnNext {
                    when (it) {
                        is Idle -> viewDisposables?.add(
                            Observable.just(it)
                                .flatMap { value ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map {
                                            value
                                        }
                                        .toObservable()
                                }
                                .observeOn(
                                    AndroidSchedulers.mainThread()
                                )
                                .subscribe({
                                    // getState().uri is read when the view is attached, not when the
                                    // click happened.
                                    navigator.openUri(getState().uri)
                                }, ErrorLoggingConsumer)
                        )
                        else -> {

                        }
                    }
                }

        // Unlike completeIntent, onResumed starts an import without the orientation check.
        // switchMap disposes the previous import chain if another onResumed arrives.
        val imageSequenceRenderInitIntent: Observable<ImportMediaAction> =
            intent(ImportMediaEvents::onResumed).switchMap { value ->
                Observable.just(value).flatMap {
                    // Done is prepended after onErrorReturn, so it is emitted even when the import
                    // later fails; Failure then clears importInProgress again.
                    Observable.just(it)
                        .flatMap {
                            importMedia().map<ImportMediaAction> {
                                Idle.INSTANCE
                            }
                        }
                        .map { it }
                        .onErrorReturn {
                            Failure(it)
                        }
                        .startWithItem(Done.INSTANCE)
                }
            }
                .doOnNext {
                    // Same handling as completeIntent's Idle case: navigator.onStop runs on the
                    // main thread after the view is attached, and only when viewDisposables is
                    // non-null.
                    when (it) {
                        is Idle -> viewDisposables?.add(
                            Observable.just(it)
                                .flatMap { value ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map {
                                            value
                                        }
                                        .toObservable()
                                }
                                .observeOn(
                                    AndroidSchedulers.mainThread()
                                )
                                .subscribe({
                                    navigator.onStop()
                                }, ErrorLoggingConsumer)
                        )
                        else -> {

                        }
                    }
                }

        // Only the streams listed here reach reduce; mediaIntent and progressIntent share the
        // single onCreated subscription.
        connectStates(
            mediaIntent,
            lengthIntent,
            nameIntent,
            progressIntent,
            changeOrientationIntent,
            backPressedIntent,
            imageSequenceRenderInitIntent
        )
    }

    override fun reduce(
        previousState: ImportMediaFullViewState,
        changes: Any
    ): ImportMediaFullViewState {
        // Each action replaces only its own fields. OrientationAction and Idle return an unchanged
        // copy, because their effects are navigation side effects in initialize.
        return when (changes) {
            is MediaDataAction -> {
                // MediaDataAction overwrites the uri, isUpdate, isImage, referenceScene and
                // orientation fields that importMedia and the orientation check later read.
                val data = changes.mediaData
                previousState.copy(
                    uri = data.uri,
                    isUpdate = data.isUpdate,
                    isImage = data.isImage,
                    referenceScene = data.scene,
                    orientation = data.orientation
                )
            }
            is OrientationAction -> previousState.copy()
            is TextAction -> previousState.copy(name = changes.value)
            is NameAction -> previousState.copy(fixedLength = changes.value)
            // Marks the import as started; only a failure sets this flag back to false.
            is Done -> previousState.copy(importInProgress = true)
            is Progress -> previousState.copy(progress = changes.position)
            is Idle -> previousState.copy()
            is Failure -> previousState.copy(error = changes.throwable, importInProgress = false)
            else -> previousState
        }
    }
}
