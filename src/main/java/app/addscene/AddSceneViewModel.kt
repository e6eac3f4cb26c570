/*
 * Turns view events for a scene-adding screen into view state and, on the close intent, saves an
 * image filled with the chosen color, either as a new scene or as an added take on an existing
 * scene. initialize wires each view intent into a small handler class that emits a partial state:
 * SceneItemsState, TextState, VideoState, MessageState, InitialState or ErrorState. connectStates
 * feeds these through reduce into one BackgroundColorFullViewState. The save path reads
 * referenceScene, isUpdate, orientation, name, fixedLength and selected back from that state
 * through getState(), so the onCreated load and a color choice must be reduced before a save can
 * succeed.
 */
package app.addscene

import android.content.Context
import app.R
import app.collections.fillJpegWithColor
import app.colors.BackgroundColorsRepository
import app.navigation.ProjectActions
import app.project.ProjectService
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import app.ui.subject.BackgroundColorModel
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.resources.BackgroundColorEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * context is used only to read the default scene name; collaborationServiceProvider is called only
 * after a repository write has succeeded.
 */
class AddSceneViewModel(
    private val sceneRepository: SceneRepository2,
    private val navigator: ProjectActions,
    private val backgroundColorsRepository: BackgroundColorsRepository,
    private val collaborationServiceProvider: ProjectService,
    private val context: Context,
) : BaseMviPresenter<BackgroundColorViewModel, BackgroundColorFullViewState, Any>() {

    /**
     * In this starting state referenceScene is unset, so a save started before the onCreated load
     * has been reduced ends as ErrorState.
     */
    override fun createDefaultState(): BackgroundColorFullViewState {
        return BackgroundColorFullViewState()
    }

    override fun reduce(
        previousState: BackgroundColorFullViewState,
        changes: Any
    ): BackgroundColorFullViewState {
        // InitialState yields an equal copy, so a finished save changes no fields here; its
        // visible effect is the navigation started in SceneSavedHandler.
        return when (changes) {
            is ErrorState -> previousState.copy(error = changes.error)
            is InitialState -> previousState.copy()
            is SceneItemsState -> previousState.copy(
                items = changes.items.filterIsInstance<BackgroundColorModel>(),
                referenceScene = changes.scene,
                isUpdate = changes.isEnabled,
                orientation = changes.orientation
            )
            is TextState -> previousState.copy(name = changes.value)
            is VideoState -> previousState.copy(
                selected = changes.video,
                items = previousState.items.map {
                    // Every item whose color equals the chosen color gets selected = true and all
                    // others are reset. For example, with items A, B and C and choice B, only B is
                    // marked.
                    it.copy(selected = changes.video.color == it.color)
                }
            )
            is MessageState -> previousState.copy(fixedLength = changes.value)
            else -> previousState
        }
    }

    override fun initialize() {
        // onCreated() must emit BackgroundColorData, because this cast sits outside the inner
        // chain's onErrorReturn. switchMap drops a color load that is still running when a new
        // onCreated arrives.
        val onCreatedIntent = intent { it.onCreated() }.map { it as BackgroundColorData }
            .switchMap { value -> Observable.just(value).flatMap(BackgroundColorFlatMap(value)) }
        // Each emission of colorSelections() is turned into text and stored as the scene name
        // through TextState.
        val onNameChangedIntent = intent { it.colorSelections() }.map { it.toString() }
            .switchMap(NameChangeHandler())
        // confirmClicks() must emit BackgroundColorModel; each value becomes the selected color
        // through VideoState.
        val colorSelectedIntent = intent { it.confirmClicks() }.map { it as BackgroundColorModel }
            .switchMap(ColorSelectedHandler())
        // Text from cancelClicks() is stored unparsed as fixedLength; it is converted to a number
        // only at save time.
        val changedIntent = intent { it.cancelClicks() }.map { it.toString() }
            .switchMap(FixedLengthChangedHandler())
        // Each closeClicks() starts a save. switchMap disposes a save still in flight when another
        // click arrives, and SceneSavedHandler sees every result, whether success or error.
        val addButtonClickIntent = intent { it.closeClicks() }.map { }
            .switchMap { value -> Observable.just(value).flatMap(CreateSceneFlatMap(value)) }
            .flatMap(SceneSavedHandler())
        connectStates(
            onCreatedIntent,
            onNameChangedIntent,
            colorSelectedIntent,
            addButtonClickIntent,
            changedIntent
        )
    }

    /**
     * Loads the available background colors for the creation data. apply ignores its argument and
     * uses data, which the caller sets to the same value.
     */
    private inner class BackgroundColorFlatMap(
        private val data: BackgroundColorData
    ) : Function<BackgroundColorData, Observable<ViewState>> {
        override fun apply(sceneData: BackgroundColorData): Observable<ViewState> {
            return Observable.just(data)
                .flatMap(LoadBackgroundColorsFunction())
                .map(BackgroundColorsLoadedMapper())
                .onErrorReturn(BackgroundColorErrorMapper())
        }

        private inner class LoadBackgroundColorsFunction : Function<BackgroundColorData, Observable<SceneItemsState>> {
            override fun apply(sceneData: BackgroundColorData): Observable<SceneItemsState> {
                return backgroundColorsRepository.backgroundColors
                    .toObservable()
                    .map<SceneItemsState>(ToBackgroundColorsStateMapper(sceneData))
            }
        }

        private inner class BackgroundColorsLoadedMapper : Function<SceneItemsState, ViewState> {
            override fun apply(sceneState: SceneItemsState): ViewState {
                return sceneState
            }
        }

        private inner class BackgroundColorErrorMapper : Function<Throwable, ErrorState> {
            override fun apply(error: Throwable): ErrorState {
                return ErrorState(error)
            }
        }
    }

    private class ToBackgroundColorsStateMapper(
        private val data: BackgroundColorData
    ) : Function<List<BackgroundColorEntity>, SceneItemsState> {
        /**
         * Each entity becomes an unselected model whose id and color are both the entity's color
         * value. scene, isUpdate and orientation are copied from the creation data so reduce can
         * store them for the save.
         */
        override fun apply(colors: List<BackgroundColorEntity>): SceneItemsState {
            return SceneItemsState(
                colors.map { color ->
                    BackgroundColorModel(
                        id = color.color,
                        color = color.color,
                        selected = false
                    )
                },
                data.scene,
                data.isUpdate,
                data.orientation
            )
        }
    }

    /**
     * Runs one save. Success becomes InitialState, and anything thrown inside, including the !!
     * reads of state, becomes ErrorState.
     */
    private inner class CreateSceneFlatMap(
        private val data: Unit
    ) : Function<Unit, Observable<ViewState>> {
        override fun apply(sceneData: Unit): Observable<ViewState> {
            return Observable.just(data)
                .flatMap(CreateSceneFunction())
                .map(SceneCreatedMapper())
                .onErrorReturn(CreateSceneErrorMapper())
        }

        private inner class CreateSceneFunction : Function<Unit, Observable<Unit>> {
            override fun apply(sceneData: Unit): Observable<Unit> {
                // The asset is created already marked as downloaded at progress 100.0, and its
                // image is written locally just below.
                val asset = Asset.createEmptyAsset(AssetType.IMAGE)
                    .copy(downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)
                // The new image asset is filled with the selected background color
                val file = asset.localPath?.let(::File)
                // If localPath is null, nothing is written and the save still goes on. If no color
                // has been selected, !! throws before any repository call and the save ends as
                // ErrorState.
                file?.fillJpegWithColor(orientation = getState().orientation, colorHex = getState().selected?.color!!)
                // With `isUpdate` only the asset of the existing scene is replaced. Otherwise a
                // new scene is created in the same project as `state.scene`, and its id is passed
                // to `insertSceneAfter`.
                val single = if (getState().isUpdate) {
                    // Both branches need referenceScene from the onCreated load; if it is null, !!
                    // throws and the result is ErrorState.
                    sceneRepository.addTake(getState().referenceScene!!.id, asset)
                        .flatMap(LoadSceneColorsFunction())
                } else {
                    // A blank name falls back to the string resource. For duration, fixedLength
                    // "2.5" gives 2.5 × 1,000,000 = 2,500,000 microseconds; an empty or
                    // non-numeric text gives 0, and toLong drops any fraction of a microsecond.
                    val scene = Scene.createEmptyScene(getState().referenceScene!!.projectId).copy(
                        name = getState().name.takeIf { it.isNotBlank() } ?: context.getString(R.string.add_blank_scene),
                        duration = ((getState().fixedLength.toDoubleOrNull() ?: 0.0) * TimeUnit.SECONDS.toMicros(1)).toLong()
                    )
                    // The content gets a fresh hex id from ObjectIdParcelable and is used as both
                    // selectedTake and the only entry in takes.
                    val content = SceneContent(ObjectIdParcelable().hexString, asset, 0L, 0L, 0L, false)
                    // The new scene is placed after the reference scene, which is identified by
                    // its id.
                    sceneRepository.insertSceneAfter(scene.copy(selectedTake = content, takes = listOf(content)), getState().referenceScene!!.id)
                        .flatMap(UpdateSceneFunction(scene))
                }
                return single.toObservable()
            }

            /**
             * Calls moveScene with the project id and id of the scene built above. If the returned
             * value is not an Observable, the cast throws and the save ends as ErrorState. Only
             * the first emission matters, and it is reduced to Unit.
             */
            private inner class UpdateSceneFunction(
                private val parentScene: Scene
            ) : Function<Unit, SingleSource<Unit>> {
                override fun apply(scene: Unit): SingleSource<Unit> {
                    // Runs only after `insertSceneAfter` succeeds. `firstOrError` fails the chain if the
                    // call completes without emitting.
                    return (collaborationServiceProvider.moveScene(parentScene.projectId, parentScene.id) as Observable<*>)
                        .firstOrError().map { }
                }
            }

            /**
             * The reference scene's id is read again from the current state when this runs, not
             * when the save started.
             */
            private inner class LoadSceneColorsFunction : Function<Unit, SingleSource<Unit>> {
                override fun apply(scene: Unit): SingleSource<Unit> {
                    // Runs only after `addTake` succeeds. An empty completion becomes an
                    // error via `firstOrError`.
                    return (collaborationServiceProvider.fetchProjectMembers(getState().referenceScene!!.id) as Observable<*>).firstOrError().map { }
                }
            }
        }

        /**
         * InitialState is the success marker that SceneSavedHandler checks for.
         */
        private inner class SceneCreatedMapper : Function<Unit, ViewState> {
            override fun apply(aBoolean: Unit): ViewState {
                return InitialState()
            }
        }

        private inner class CreateSceneErrorMapper : Function<Throwable, ErrorState> {
            override fun apply(error: Throwable): ErrorState {
                return ErrorState(error)
            }
        }
    }

    /**
     * Wraps each name in TextState through a one-value chain; onErrorReturn keeps a failure from
     * ending the outer name stream.
     */
    private class NameChangeHandler : Function<String, Observable<ViewState>> {
        override fun apply(name: String): Observable<ViewState> {
            return Observable.just(name)
                .flatMap<ViewState>(NameChangeFlatMap(name))
        }

        private class NameChangeFlatMap internal constructor(private val name: String) : Function<String, Observable<ViewState>> {
            override fun apply(value: String): Observable<ViewState> {
                return Observable.just(name)
                    .flatMap(NameToObservable())
                    .map<ViewState>(NameChangedMapper())
                    .onErrorReturn(NameChangeErrorMapper())
            }
        }

        private class NameToObservable : Function<String, Observable<String>> {
            override fun apply(name: String): Observable<String> {
                return Observable.just(name)
            }
        }

        private class NameChangedMapper : Function<String, TextState> {
            override fun apply(name: String): TextState {
                return TextState(name)
            }
        }

        private class NameChangeErrorMapper : Function<Throwable, ErrorState> {
            override fun apply(error: Throwable): ErrorState {
                return ErrorState(error)
            }
        }
    }

    /**
     * Wraps each chosen color in VideoState; reduce then stores it as selected and updates the
     * items' selected flags.
     */
    private class ColorSelectedHandler : Function<BackgroundColorModel, Observable<ViewState>> {
        override fun apply(color: BackgroundColorModel): Observable<ViewState> {
            return Observable.just(color)
                .flatMap<ViewState>(ColorSelectedFlatMap(color))
        }

        private class ColorSelectedFlatMap internal constructor(private val color: BackgroundColorModel) : Function<BackgroundColorModel, Observable<ViewState>> {
            override fun apply(value: BackgroundColorModel): Observable<ViewState> {
                return Observable.just(color)
                    .flatMap(ColorToObservable())
                    .map<ViewState>(ColorSelectedMapper())
                    .onErrorReturn(ColorSelectedErrorMapper())
            }
        }

        private class ColorToObservable : Function<BackgroundColorModel, Observable<BackgroundColorModel>> {
            override fun apply(color: BackgroundColorModel): Observable<BackgroundColorModel> {
                return Observable.just(color)
            }
        }

        private class ColorSelectedMapper : Function<BackgroundColorModel, VideoState> {
            override fun apply(color: BackgroundColorModel): VideoState {
                return VideoState(color)
            }
        }

        private class ColorSelectedErrorMapper : Function<Throwable, ErrorState> {
            override fun apply(error: Throwable): ErrorState {
                return ErrorState(error)
            }
        }
    }

    /**
     * Wraps the raw fixed-length text in MessageState without validating it; bad input only
     * becomes 0 when CreateSceneFunction computes the duration.
     */
    private class FixedLengthChangedHandler : Function<String, Observable<ViewState>> {
        override fun apply(length: String): Observable<ViewState> {
            return Observable.just(length)
                .flatMap<ViewState>(FixedLengthFlatMap(length))
        }

        private class FixedLengthFlatMap internal constructor(private val length: String) : Function<String, Observable<ViewState>> {
            override fun apply(value: String): Observable<ViewState> {
                return Observable.just(length)
                    .flatMap(FixedLengthToObservable())
                    .map<ViewState>(FixedLengthMapper())
                    .onErrorReturn(FixedLengthErrorMapper())
            }
        }

        private class FixedLengthToObservable : Function<String, Observable<String>> {
            override fun apply(length: String): Observable<String> {
                return Observable.just(length)
            }
        }

        private class FixedLengthMapper : Function<String, MessageState> {
            override fun apply(length: String): MessageState {
                return MessageState(length)
            }
        }

        private class FixedLengthErrorMapper : Function<Throwable, ErrorState> {
            override fun apply(error: Throwable): ErrorState {
                return ErrorState(error)
            }
        }
    }

    // After the scene was saved, navigates back as soon as the view is attached
    private inner class SceneSavedHandler : Function<ViewState, ObservableSource<ViewState>> {
        /**
         * Every state passes through unchanged; only InitialState starts the extra navigation
         * work.
         */
        override fun apply(states: ViewState): ObservableSource<ViewState> {
            if (states is InitialState) {
                // When viewDisposables is null, ?. skips evaluating its argument, so no
                // subscription is made and no navigation happens. Otherwise, waiting for
                // attachedSubject to emit true lets a save that ends while the view is detached
                // navigate on the next attach, and firstElement limits it to one navigation per
                // save.
                viewDisposables?.add(
                    Observable.just(states)
                            .flatMap { value -> attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Called on the main thread because of the observeOn above; errors
                                // from this chain are only passed to ErrorLoggingConsumer and do
                                // not reach the view state.
                                navigator.onStop()
                            }, ErrorLoggingConsumer)
                )
            }
            return Observable.just(states)
        }
    }
}
