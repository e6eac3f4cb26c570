package app.fenvotra
import android.content.Intent
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import resources.R
import app.state2.ItemState
import app.fenvotra.FenvoTraFragmentDirections.actionFenvoTraFragmentToBottomSheetOptionsDialogFragment
import app.fenvotra.FenvoTraFragmentDirections.actionFenvoTraFragmentToCameraFragment
import app.fenvotra.FenvoTraFragmentDirections.actionFenvoTraFragmentToVirtualBackgroundFragment
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.core.SingleSource

import android.content.Context
import androidx.navigation.NavDirections
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import app.rx.bindings.toClipSequence
import app.project.ProjectClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.navigation.ProjectActions
import app.glrender.AudioClip
import app.glrender.PlaybackInfo
import app.project.data.ProjectRepository
import app.injection.StringIds2
import app.scene.SceneRepository2
import app.data.userinfo.UserInfoRepository
import app.disclaimer.DisclaimerRepository2
import app.scene2.SceneVideoModel

/**
 * The scene editor's presenter. It loads the opened scene with its project and lists the scene's
 * takes on the timeline; a tapped take becomes the selected one and the delete confirmation
 * removes the selected take. Trim, LUT and overlays open their screens for this scene. Every
 * change reloads the scene, so the screen shows what was stored.
 */
class SceneEditorViewModel(
    val sceneRepository: SceneRepository2,
    val projectRepository: ProjectRepository,
    val navigator: ProjectActions,
    val session: UserInfoRepository,
    val collaborationServiceProvider: ProjectClient,
    val context: Context,
    val languageRepository: DisclaimerRepository2,
    /** The answers of the screens and pickers this editor opens (MainActivity's fragment results). */
    val fragmentResult: io.reactivex.rxjava3.subjects.PublishSubject<ItemState>,
) : BaseMviPresenter<FenvoTraView, FenvoTraFullViewState, Any>() {

    /** The signed-in user's stream, read by SceneCombineFlow. */
    val userProvider get() = session

    /** The scene options, offered in place of the virtual backgrounds when the selected take is an image. */
    val sheetItems get() = BottomSheetOptionData.sceneOptions(context, false, getState().scene!!, true, false).items

    override fun createDefaultState(): FenvoTraFullViewState =
        FenvoTraFullViewState()

    /** The shown scene read again once the screen opened under requestCode answers (MergedFlow: the record check runs again). */
    fun getLayoutResultObservable(requestCode: Int): Observable<Scene> = fragmentResult
        .filter { it.index == context.resources.getInteger(requestCode) && it.total == ItemState.stateIdle }
        .flatMapSingle { sceneRepository.getSceneById(getState().scene!!.id) }

    fun getLayoutObservable(requestCode: Int): Observable<Scene> = getLayoutResultObservable(requestCode)

    // Rebuilds the playback clips, audio and take list for the current project and scene.
    private fun withSceneClips(state: FenvoTraFullViewState): FenvoTraFullViewState {
        // Clips cannot be built until both project and scene are present, so the state is returned
        // untouched until then.
        val project = state.project ?: return state
        val scene = state.scene ?: return state
        // Owners can edit any scene; other users need permission on this scene. This drives the
        // animated role selector's visibility.
        val canEdit: Boolean = project.hasOwnerPermissions() || scene.hasPermissions(project.user)
        val clips =
            scene.toClipSequence(
                orientation = project.orientation ?: Orientation.LANDSCAPE,
                thumbnail = project.logo,
            )

        // Always yields exactly one clip. It uses the take's file and trim range only when the
        // selected take is not an image. An image take, or no selected take, gets a silent clip
        // with no file that still spans the scene duration.
        val audioClips = scene.selectedTake?.let {
            listOf(
                if (scene.selectedTake?.content?.type != AssetType.IMAGE) {
                    AudioClip(
                        it.content.localFile,
                        scene.sceneDuration,
                        it.startAt,
                        it.endAtUS,
                    )
                } else {
                    AudioClip(
                        null,
                        scene.sceneDuration,
                    )
                }
            )
        } ?: listOf(AudioClip(null, scene.sceneDuration))

        // No sample video means no playback info. Missing metadata gives a 0 duration.
        val video: PlaybackInfo? = scene.sampleVideo?.let {
            PlaybackInfo(
                it.localFile,
                it.metadata?.duration ?: 0L,
                loop = false
            )
        }
        // Never on for a blank scene with an overlay. Otherwise it is forced on while the scene
        // has no takes at all. That check uses the unfiltered list, so deleted takes still count
        // as takes here.
        val tutorialMode = !scene.isBlankWithOverlay() &&
            (state.tutorialMode || scene.takes.isEmpty())
        return state.copy(
            tutorialMode = tutorialMode,
            hasPermission = canEdit,
            playbackInfos = clips,
            aRolePlaybackInfo = audioClips,
            sampleVideoPlaybackInfo = video,
            takes =
            scene.takes.filter { !it.deleted }
                .mapIndexed { index: Int, content: SceneContent ->
                    SceneVideoModel(
                        content,
                        content.id == scene.selectedTake?.id,
                        index +
                            1
                    )
                }
        )
    }

    override fun reduce(
        previousState: FenvoTraFullViewState,
        changes: Any
    ): FenvoTraFullViewState =
        when (changes) {
            is ErrorOccurred -> previousState.copy(error = changes.error)
            is OpenSceneEvent -> {
                // Scene position is 0-based, so position 0 in a 5-scene project passes 1 and 5 to
                // scene_counter.
                val title = context.getString(
                    StringIds2.scene_counter,
                    changes.scene.position + 1,
                    changes.project.scenes.size
                )
                // && binds tighter than ||, so this reads (previous scene had no takes and the new
                // one has some) or the new scene is blank with an overlay. A missing previous
                // scene counts as having no takes. Either case switches tutorial off; otherwise
                // the previous flag carries over.
                val tutorialMode =
                    if ((previousState.scene?.takes ?: emptyList()).isEmpty() &&
                        changes.scene.takes.isNotEmpty() ||
                        changes.scene.isBlankWithOverlay()
                    ) {
                        false
                    } else {
                        previousState.tutorialMode
                    }
                // withSceneClips can still turn tutorial back on if the new scene has no takes.
                withSceneClips(
                    previousState.copy(
                        project = changes.project,
                        scene = changes.scene,
                        tutorialMode = tutorialMode,
                        title = title
                    )
                )
            }
            is SceneSelectedEvent -> withSceneClips(previousState.copy(scene = changes.scene))
            is PlaybackToggled -> previousState.copy(isPlaying = changes.value)
            is BooleanState -> previousState.copy(playbackCompleted = changes.value)
            else -> previousState
        }

    override fun initialize() {
        // The view emits the scene id on every resume, so the scene is loaded again each time.
        val created = intent(FenvoTraView::onCreated).switchMap { id -> load(id as ObjectIdParcelable) }
        val takeSelected = intent(FenvoTraView::onEditClicks).concatMap { model ->
            changeScene { scene -> sceneRepository.selectTake((model as SceneVideoModel).sceneContent.id, scene.id) }
        }
        // The menu's delete: the selected take (ContentChangeFlow), then its delete-or-keep sheet (SceneOptionsEventHandler),
        // answering with the delete confirmation.
        val deleteAsked = intent(OnDeleteTakeRef).switchMap { ContentChangeFlow(it, this).apply(it) }
            .flatMap { SceneOptionsEventHandler(this, this).apply(it) as Observable<Any> }
        val takeDeleted = intent(FenvoTraView::onDeleteClicks).concatMap {
            changeScene { scene -> sceneRepository.deleteTake(scene.id, scene.selectedTake!!.id) }
        }
        val trim = intent(FenvoTraView::onTrimVideoClicks).switchMap {
            navigate(FenvoTraFragmentDirections.actionFenvoTraFragmentToTrimFragment(getState().scene!!.id))
        }
        // The LUT button's clicks.
        val lut = intent(FenvoTraView::onTagsChanged).switchMap {
            navigate(FenvoTraFragmentDirections.actionFenvoTraFragmentToLutFragment(getState().scene!!.id))
        }
        // The record button: the pre-record check of the shown scene (SceneCombineFlow): the
        // company's disclaimer when the project has none, else the camera check or the camera itself.
        // A confirmed disclaimer (its answer, LayoutIds.B) runs the check again (MergedFlow).
        val record = intent(FenvoTraView::onBookmarkClicks).switchMap { MergedFlow(it, this).apply(it) as Observable<Any> }
            .flatMap(DisclaimerNavigationFunction(this, this)).flatMap { SceneEventHandler(this, this).apply(it) as Observable<Any> }
            .flatMap(CameraActionHandler(this, this))
        // The overlay button's clicks: the overlay editor of the shown scene.
        val overlay = intent(FenvoTraView::onOverlayClicks).map(SceneProjectFactory(this))
            .flatMap { FenvoTraOverlayHandler(this, this).apply(it) as Observable<Any> }
        // The options button: the user's access, then the scene options sheet.
        val options = intent(FenvoTraView::onOptionsClicks).switchMap { UserAccessFlow(it, this).apply(it) as Observable<Any> }
            .flatMap(SceneOptionsTrigger(this, this)).flatMap { ResultListFlattener().apply(it) as Observable<Any> }
        // The options sheet's add-background choices open the background pickers for this scene.
        val backgroundColor = intent { view: FenvoTraView -> AddBackgroundColorRef().backgroundColorStream(view) as Observable<Any> }
            .switchMap { LoadSceneFunction(getState().scene!!, this).apply(it) }
            .flatMap(BackgroundColorClickFunction(this, this)).flatMap(BackgroundColorErrorFlattener())
        val backgroundImage = intent { view: FenvoTraView -> AddBackgroundImageRef().backgroundImageStream(view) as Observable<Any> }
            .switchMap { LoadSceneFunction(getState().scene!!, this).apply(it) }
            .flatMap(BackgroundImageClickFunction(this, this)).flatMap(BackgroundImageErrorFlattener())
        val backgroundVideo = intent { view: FenvoTraView -> AddBackgroundVideoRef().backgroundVideoStream(view) as Observable<Any> }
            .switchMap { LoadSceneFunction(getState().scene!!, this).apply(it) }
            .flatMap(BackgroundVideoClickFunction(this, this)).flatMap(BackgroundVideoErrorFlattener())
        // The virtual-background button: the virtual backgrounds for a video take; an image take
        // gets the scene options instead.
        val virtualBackground = intent { view: FenvoTraView -> VirtualBackgroundClickReference.clickVirtualBackground(view) as Observable<Any> }.switchMap {
            Observable.just(Unit).map(SelectedTakeLoader(this)).map<Any>(SceneContentTypeMapper(this))
                .flatMap(OptionsSheetHandler(this, this)).flatMap(VirtualBackgroundHandler(this, this))
                .onErrorReturn { ErrorOccurred(it) }
        }
        // A background picked there is already stored on the scene: the scene is loaded again.
        val virtualBackgroundSelected = intent { view: FenvoTraView -> VirtualBackgroundSelectedFunction(view) as Observable<Any> }.switchMap { SceneLoadFlow(Unit, this).apply(it) as Observable<Any> }
        // The take dragged on the timeline: its new offset is stored and the scene loaded again.
        val dragged = intent(FenvoTraView::onPauseClicks).switchMap { SceneOffsetUpdateFlow(it, this).apply(it) as Observable<Any> }
            .flatMap { ActionResultListFlattener().apply(it) as Observable<Any> }
        // The options sheet's "import a video": the picked video opens the import screen, which adds it as a take of this scene.
        val importVideo = intent { view: FenvoTraView -> OnImportVideoReference(view) as Observable<Any> }.switchMap {
            fragmentResult.filter(PlayerEventPredicate(this)).map(IntentExtractor).map(ImportMediaDataMapper(getState().scene!!, this))
                .map<Any> { ImportMediaEvent(it) }.onErrorReturn { ErrorOccurred(it) }
        }.flatMap { PickerResultListFlattener().apply(it) as Observable<Any> }
            .flatMap { if (it is ImportMediaEvent) navigate(app.project.actions.ProjectFragmentDirections.toImportMedia(it.mediaData)) else Observable.just(it) }
        // The take-options sheet's choice (request_scene_content_options; no step opens that sheet): the take made the scene's take.
        val takeChosen = intent(FenvoTraView::onDurationChanged).switchMap { SceneUpdateFlow(it, this).apply(it) }
        // The player's playing state, and its playback completed (cleared again shortly after).
        val playing = intent { view: FenvoTraView -> IsPlayingRef().invoke(view) as Observable<Any> }.map<Any> { PlaybackToggled(it as Boolean) }
        val completed = intent(FenvoTraView::onSceneSelected).map<Any> { BooleanState(it as Boolean) }.flatMap(DelayedResetFlow(100))
        connectStates(created, takeSelected, deleteAsked, takeDeleted, trim, lut, overlay, record, options, backgroundColor,
            backgroundImage, backgroundVideo, virtualBackground, virtualBackgroundSelected, dragged, importVideo, takeChosen, playing, completed)
    }

    /** The scene with its project (the first commit's SceneLoadPipeline); a failure becomes an error state. */
    private fun load(sceneId: ObjectIdParcelable): Observable<Any> =
        SceneLoadPipeline(sceneId, this).apply(sceneId) as Observable<Any>

    /** Runs a change on the shown scene, then reloads it; a failure becomes an error state. */
    private fun changeScene(change: (blog.selmetec.data.cdm.project.scene.Scene) -> Single<*>): Observable<Any> {
        val scene = getState().scene ?: return Observable.empty()
        return change(scene).toObservable().ignoreElements()
            .andThen(Observable.defer { load(scene.id) })
            .onErrorReturn { ErrorOccurred(it) }
    }

    /** Opens a screen of the project graph once the view is attached, on the main thread. */
    private fun navigate(directions: NavDirections): Observable<Any> {
        viewDisposables?.add(
            attachedSubject.filter(IsTruePredicate).firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navigator.getState().navigate(directions) }, ErrorLoggingConsumer)
        )
        return Observable.empty()
    }


    // Loads the current scene again by its id.
    class SceneByIdLoader(private val viewModel: SceneEditorViewModel) : Function<Unit, SingleSource<*>> {
        fun loadScene(it: Unit): SingleSource<*> {
            // This throws if state is not a FenvoTraFullViewState or its scene is null. The
            // error goes into the stream returned by flatMap-style callers instead of producing a
            // Single.
            return viewModel.sceneRepository.getSceneById(viewModel.getState().scene!!.id)
        }

        override fun apply(o: Unit): SingleSource<*> = loadScene(o)
    }

    // Loads the takes of the given scene once.
    class SceneTakesLoader(private val viewModel: SceneEditorViewModel, private val scene: Scene) : Function<Unit, SingleSource<*>> {
        fun loadTakes(it: Unit): SingleSource<*> {
            // Only the first emitted list of takes is used. If the takes stream completes without
            // emitting, firstOrError fails with NoSuchElementException.
            return viewModel.collaborationServiceProvider.setSceneDuration(scene.id, scene.projectId, scene.bRoleOffset)
                .firstOrError()
        }

        override fun apply(o: Unit): SingleSource<*> = loadTakes(o)
    }

    // Opens the bottom sheet with the scene options.
    class OptionsSheetNavigator(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // The cast throws for anything but Dismissed. OptionsSheetHandler only routes
            // Dismissed here.
            it as Dismissed
            viewModel.navigator.getState()
                .navigate(
                    actionFenvoTraFragmentToBottomSheetOptionsDialogFragment(
                        app.injection.LayoutIds.SCENE_OPTIONS,
                        BottomSheetOptionData.create(viewModel.sheetItems)
                    )
                )
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class OptionsSheetGate(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            // Only the first true from attachedSubject lets the value through, and it is emitted
            // once. Falses are skipped, and if the subject ends without a true, nothing is emitted
            // and no navigation happens.
            return presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }

    // On Dismissed, opens the options sheet once the view is attached; passes every event on.
    class OptionsSheetHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            val event = it
            if (event is Dismissed) {
                // If viewDisposables is null, Kotlin's safe call skips the whole argument, so
                // nothing is subscribed and the options sheet never opens. Otherwise the
                // subscription is added there, so disposing that container cancels a navigation
                // still waiting for attachment.
                presenter.viewDisposables?.add(
                    Observable.just<Any>(event)
                        .flatMap(OptionsSheetGate(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OptionsSheetNavigator(viewModel), ErrorLoggingConsumer)
                )
            }
            // The event is passed on at once and unchanged, whether or not it is Dismissed.
            // Navigation runs in its own subscription, so the outer stream never waits for the
            // view to attach.
            return Observable.just<Any>(event)
        }
    }

    // Reference to FenvoTraView::onVirtualBackgroundClick.
    object VirtualBackgroundClickReference {
        fun clickVirtualBackground(view: FenvoTraView): Observable<*> = view.onVirtualBackgroundClicks()
    }

    // Opens the virtual background screen for the scene of the event.
    class VirtualBackgroundNavigator(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // The cast throws for anything but EditSceneEvent. VirtualBackgroundHandler only
            // routes that type here.
            val envelope = it as EditSceneEvent
            viewModel.navigator.getState()
                .navigate(
                    actionFenvoTraFragmentToVirtualBackgroundFragment(
                        blog.selmetec.android.R.integer.request_virtual_background,
                        VirtualBackgroundData(envelope.scene.id, (envelope.project.orientation ?: Orientation.LANDSCAPE))
                    )
                )
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class VirtualBackgroundGate(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            return presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }

    // On EditSceneEvent, opens the virtual background screen once the view is attached; passes every event on.
    class VirtualBackgroundHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            val event = it
            // The virtual background screen opens only for EditSceneEvent. Every other event is
            // passed on untouched.
            if (event is EditSceneEvent) {
                presenter.viewDisposables?.add(
                    Observable.just<Any>(event)
                        .flatMap(VirtualBackgroundGate(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VirtualBackgroundNavigator(viewModel), ErrorLoggingConsumer)
                )
            }
            return Observable.just<Any>(event)
        }
    }

    // Reference to FenvoTraView::onImportImage.
    object ImportImageReference {
        fun clickImportImage(view: FenvoTraView): Observable<*> = view.onImageClicks()
    }

    // Image content leads to the options sheet, any other content to the virtual background screen.
    class SceneContentTypeMapper(private val viewModel: SceneEditorViewModel) : Function<Optional<*>, FenvoTraEvent> {
        fun chooseSceneAction(it: Optional<*>): FenvoTraEvent {
            // An empty Optional fails the stream with SelmetecException. A present value with null
            // content or a null type is not IMAGE and takes the else branch.
            it.value ?: throw SelmetecException("Missing scene")
            return if ((it.value as SceneContent?)?.content?.type == AssetType.IMAGE) {
                Dismissed.instance
            } else {
                // Needs state to be FenvoTraFullViewState with both scene and project
                // non-null, or this throws.
                EditSceneEvent(viewModel.getState().scene!!, viewModel.getState().project!!)
            }
        }

        override fun apply(o: Optional<*>): FenvoTraEvent = chooseSceneAction(o)
    }

    // Opens the camera for the scene of the selection.
    class CameraNavigator(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // CameraActionHandler only routes SceneSelectionState here. Orientation falls back to
            // LANDSCAPE when the project or its orientation is null, and the third CameraData
            // argument is always false.
            val selection = it as SceneSelectionState
            viewModel.navigator.getState()
                .navigate(
                    actionFenvoTraFragmentToCameraFragment(
                        CameraData(
                            selection.selected,
                            viewModel.getState().project?.orientation ?: Orientation.LANDSCAPE,
                            false,
                            selection.scene.id,
                            selection.scene.dynamic,
                            selection.scene.duration,
                            selection.scene.placeholderImage
                        )
                    )
                )
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class CameraGate(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            return presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }

    // On SceneSelectionState, opens the camera once the view is attached; passes every event on.
    class CameraActionHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            val event = it
            // The camera opens only for SceneSelectionState. Every other event is passed on
            // untouched.
            if (event is SceneSelectionState) {
                presenter.viewDisposables?.add(
                    Observable.just<Any>(event)
                        .flatMap(CameraGate(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CameraNavigator(viewModel), ErrorLoggingConsumer)
                )
            }
            return Observable.just<Any>(event)
        }
    }

    // Turns a Boolean into a VisibilityToggled result.
    class BooleanUpdateRunner : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            // The same value is both the emitted item and the constructor argument of the step, so
            // the step sees it either way. A Boolean b always yields VisibilityToggled(b).
            val isEnabled = value
            return Observable.just<Any>(isEnabled)
                .flatMap(BooleanUpdateStep(isEnabled))
        }
    }

    class BooleanUpdateStep(private val value: Any) : Function<Any, ObservableSource<Any>> {
        /**
         * The it argument is ignored, and the value comes from the constructor. onErrorReturn
         * turns a failure after the start into an ErrorOccurred item instead of ending the stream.
         */
        override fun apply(it: Any): ObservableSource<Any> =
            Observable.just<Any>(value)
                .flatMap(BooleanStepEmitter())
                .map(BooleanStepMapper())
                .onErrorReturn(BooleanStepErrorMapper(value))

        /**
         * Re-emits the value as a Boolean.
         */
        class BooleanStepEmitter : Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> = Observable.just<Any>(it as Boolean)
        }

        /**
         * Wraps the value in a VisibilityToggled result.
         */
        class BooleanStepMapper : Function<Any, Any> {
            override fun apply(it: Any): Any = VisibilityToggled(it as Boolean)
        }

        /**
         * Error result
         */
        class BooleanStepErrorMapper(private val value: Any) : Function<Throwable, Any> {
            fun toErrorResult(it: Throwable): Any {
                val isEnabled = value as Boolean
                return ErrorOccurred(it)
            }

            override fun apply(o: Throwable): Any = toErrorResult(o)
        }
    }

    // Turns a number into a DurationChanged result.
    class DurationUpdateRunner : Function<Any, ObservableSource<Any>> {
        /**
         * An Int 1500 yields DurationChanged(1500L). A Double 2.9 yields DurationChanged(2)
         * because toLong truncates.
         */
        override fun apply(value: Any): ObservableSource<Any> =
            Observable.just<Any>(value).flatMap(DurationUpdateStep(value))
    }

    class DurationUpdateStep(private val value: Any) : Function<Any, ObservableSource<Any>> {
        /**
         * As in BooleanUpdateStep, only the constructor value is used, and onErrorReturn keeps a
         * failure as an ErrorOccurred item.
         */
        override fun apply(it: Any): ObservableSource<Any> =
            Observable.just<Any>(value)
                .flatMap(DurationStepEmitter())
                .map(DurationStepMapper())
                .onErrorReturn(DurationStepErrorMapper(value))

        /**
         * Re-emits the value as a Long.
         */
        class DurationStepEmitter : Function<Any, ObservableSource<Any>> {
            // The value is converted to Long here, so the mapper's toLong only re-applies to a
            // Long and changes nothing.
            override fun apply(it: Any): ObservableSource<Any> = Observable.just<Any>((it as Number).toLong())
        }

        /**
         * Wraps the value in a DurationChanged result.
         */
        class DurationStepMapper : Function<Any, Any> {
            override fun apply(it: Any): Any = DurationChanged((it as Number).toLong())
        }

        /** Error result */
        class DurationStepErrorMapper(private val value: Any) : Function<Throwable, Any> {
            fun toErrorResult(it: Throwable): Any {
                val newDuration = (value as Number).toLong()
                return ErrorOccurred(it)
            }

            override fun apply(o: Throwable): Any = toErrorResult(o)
        }
    }

    // Wraps the selected take of the current scene.
    class SelectedTakeLoader(private val viewModel: SceneEditorViewModel) : Function<Unit, Optional<*>> {
        fun loadSelectedTake(it: Unit): Optional<*> =
            Optional(viewModel.getState().scene?.selectedTake)

        override fun apply(o: Unit): Optional<*> = loadSelectedTake(o)
    }

    // Turns a Unit signal into a RefreshRequested result.
    class VirtualBackgroundRunner : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            return Observable.just(value).flatMap(VirtualBackgroundStep(value))
        }

        class VirtualBackgroundStep(private val value: Any) : Function<Any, ObservableSource<Any>> {
            /**
             * Unit in yields RefreshRequested out. The it argument is ignored in favour of the
             * constructor value.
             */
            override fun apply(it: Any): ObservableSource<Any> =
                Observable.just(value)
                    .flatMap(VirtualBackgroundStepEmitter())
                    .map(VirtualBackgroundStepMapper())
                    .onErrorReturn(VirtualBackgroundStepErrorMapper(value))

            class VirtualBackgroundStepEmitter : Function<Any, ObservableSource<Any>> {
                override fun apply(it: Any): ObservableSource<Any> {
                    return Observable.just<Any>((it as Unit))
                }
            }

            class VirtualBackgroundStepMapper : Function<Any, Any> {
                override fun apply(it: Any): Any {
                    val unit = it as Unit
                    return RefreshRequested.instance
                }
            }

            class VirtualBackgroundStepErrorMapper(private val value: Any) : Function<Throwable, Any> {
                override fun apply(t: Throwable): Any {
                    val unit = value as Unit
                    return ErrorOccurred(t)
                }
            }
        }
    }

    // Waits until the view is attached, then re-emits the value.
    class ViewAttachedGate(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val sourceValue = value
            return presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { sourceValue }
                .toObservable()
        }
    }
}

// Waits until the view is attached, then emits the given value.
class RoleFilterMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    /**
     * firstElement() takes only the first true emission, so each value is emitted at most once. If
     * the view never attaches, nothing is emitted.
     */
    override fun apply(value: Any): Observable<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ConstantValueMapper(value))
            .toObservable()
    }
}

// An error result is followed by a cleared error result.
class ResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            // The error is emitted first and ErrorOccurred(null) right after it, always in that
            // order.
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}

class SceneEventHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        if (it is SceneOnlyState) {
            // Navigation waits for the view to attach and is tied to the view's disposables, so it
            // is dropped when they are cleared. If getViewDisposables() returns null, no
            // navigation happens.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(RoleFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CameraNavigationConsumer(viewModel), ErrorLoggingConsumer)
            )
        }
        // The event always passes downstream unchanged, whether or not navigation was scheduled.
        return Observable.just(it)
    }
}

class CameraNavigationConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // Only SceneEventHandler feeds this, and only with SceneOnlyState. Any other type throws
        // here.
        val event = it as SceneOnlyState
        // Falls back to LANDSCAPE when the state has no project. The state cast throws if it is
        // not FenvoTraFullViewState.
        viewModel.navigator.getState().navigate(
            FenvoTraFragmentDirections.toCameraDialogAction(
                app.injection.AppResources.CAMERA,
                CameraData(
                    supportsCamera2Api = false,
                    orientation = viewModel.getState().project?.orientation
                        ?: Orientation.LANDSCAPE,
                    consentVideo = false,
                    sceneId = event.scene.id,
                    isDynamic = event.scene.dynamic,
                    duration = event.scene.duration,
                    placeholderImage = event.scene.placeholderImage,
                )
            )
        )
    }
}

class SceneOffsetUpdateFlow(
    private val value: Any,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Emits the captured value, not the incoming item. Any failure becomes ErrorOccurred, so
        // the outer stream keeps running.
        return Observable.just(value)
            .flatMap(SceneOffsetUpdater(viewModel))
            .map(SceneResultMapper())
            .onErrorReturn(SceneOffsetErrorMapper(value))
    }
}

class SceneOffsetUpdater(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // The flow's value must be a Scene, or this throws and becomes ErrorOccurred upstream.
        val scene = it as Scene
        // Steps run in order: save the offset, reload the takes, then reload the scene by id.
        // Downstream therefore gets the reloaded scene, not the input.
        return viewModel.sceneRepository
            .updateBRoleOffset(scene.id, scene.bRoleOffset)
            .flatMap(SceneEditorViewModel.SceneTakesLoader(viewModel, scene)).map { }
            .flatMap(SceneEditorViewModel.SceneByIdLoader(viewModel))
            .toObservable()
    }
}

class SceneResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return SceneSelectedEvent(it as Scene)
    }
}

class SceneOffsetErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return ErrorOccurred(o)
    }
}

class ActionResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}

class FenvoTraOverlayHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Same attach-then-navigate pattern as SceneEventHandler, applied to EditSceneEvent.
        if (it is EditSceneEvent) {
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(OverlayRoleFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OverlayNavigationConsumer(viewModel), ErrorLoggingConsumer)
            )
        }
        return Observable.just(it)
    }
}

class OverlayRoleFilterMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): Observable<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(OverlayConstantValueMapper(value))
            .toObservable()
    }
}

class OverlayConstantValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(o: Boolean): Any {
        return value
    }
}

class OverlayNavigationConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // Throws if the value is not an EditSceneEvent. Only FenvoTraOverlayHandler sends
        // values here.
        viewModel.navigator.getState().navigate(
            FenvoTraFragmentDirections.toOverlayAction(
                (it as EditSceneEvent).scene.id
            )
        )
    }
}

class ValueToBooleanFlow : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): Observable<*> {
        return Observable.just(value)
            .flatMap(BooleanFlowMapper(value))
    }
}

class BooleanFlowMapper(private val value: Any) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return Observable.just(value)
            .flatMap(BooleanPassThrough())
            .map(BooleanToResultMapper())
            .onErrorReturn(BooleanErrorMapper(value))
    }
}

class BooleanPassThrough : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Throws ClassCastException unless the value is a Boolean. BooleanFlowMapper's
        // onErrorReturn turns that into ErrorOccurred instead of ending the stream.
        return Observable.just(it as Boolean)
    }
}

class BooleanToResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return FavoriteToggled(it as Boolean)
    }
}

class BooleanErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return ErrorOccurred(o)
    }
}

class UserAccessFlow(
    private val value: Any,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    /**
     * The user fetch and the mapping are wrapped so that any failure is emitted as ErrorOccurred.
     */
    override fun apply(it: Any): Observable<*> {
        return Observable.just(value as Unit)
            .flatMap(UnitToUserFetcher(viewModel))
            .map(UserToAccessResultMapper(viewModel))
            .onErrorReturn(UserAccessErrorMapper(value))
    }
}

class UnitToUserFetcher(private val viewModel: SceneEditorViewModel) : Function<Unit, ObservableSource<User>> {
    override fun apply(it: Unit): Observable<User> {
        return viewModel.session.get() as Observable<User>
    }
}

class UserToAccessResultMapper(private val viewModel: SceneEditorViewModel) : Function<User, Any> {
    override fun apply(it: User): Any {
        // isDistributionOnly is true when companyId is null, empty or whitespace. The scene!!
        // throws if the state has no scene. Because this runs before onErrorReturn, that failure
        // arrives as ErrorOccurred.
        return EditableSceneState(
            it.companyId.isNullOrBlank(),
            viewModel.getState().scene!!,
            it.allowSendboxAccess,
        )
    }
}

class UserAccessErrorMapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return ErrorOccurred(o)
    }
}

class ShareResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}

/** The request code the options' import-video choice starts the video picker with (FenvoTraFragment.onNavigateUp). */
val PLAYER_ITEM_TYPE = blog.selmetec.android.R.integer.select_item_request

object IntentExtractor : Function<ItemState, Intent> {
    override fun apply(o: ItemState): Intent {
        // Throws if the payload is not an Intent.
        return o.payload as Intent
    }
}

class ImportMediaDataMapper(
    private val scene: Scene,
    private val viewModel: SceneEditorViewModel,
) : Function<Intent, ImportMediaData> {
    /**
     * The !! throws if the result Intent has no data URI. Orientation falls back to LANDSCAPE when
     * there is no project.
     */
    override fun apply(o: Intent): ImportMediaData {
        return ImportMediaData(
            scene = scene,
            uri = o.data!!,
            // A picked video: it becomes a take of this scene.
            isImage = false,
            isUpdate = true,
            orientation = viewModel.getState().project?.orientation
                ?: Orientation.LANDSCAPE
        )
    }
}

class PickerResultListFlattener : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        return if (it is ErrorOccurred) {
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}

class SceneOptionsEventHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel,
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): Observable<*> {
        // Same attach-then-navigate pattern, applied to SceneContentState.
        if (it is SceneContentState) {
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(OptionsRoleFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OptionsNavigationConsumer(viewModel), ErrorLoggingConsumer)
            )
        }
        return Observable.just(it)
    }
}

class OptionsRoleFilterMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): Observable<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(OptionsConstantValueMapper(value))
            .toObservable()
    }
}

class OptionsConstantValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(o: Boolean): Any {
        return value
    }
}

class OptionsNavigationConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // The take's delete-or-keep sheet; FenvoTraFragment.onDeleteClicks reads its delete.
        viewModel.navigator.getState().navigate(
            FenvoTraFragmentDirections.actionFenvoTraFragmentToBottomSheetOptionsDialogFragment(
                blog.selmetec.android.R.integer.request_delete_confirmation,
                BottomSheetOptionData.forSceneContent(viewModel.context, (it as SceneContentState).content)
            )
        )
    }
}

object OnImportVideoReference : (FenvoTraView) -> Observable<*>  {
    override fun invoke(view: FenvoTraView): Observable<*> {
        return view.onNavigateUp()
    }
}

