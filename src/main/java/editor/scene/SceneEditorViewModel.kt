/*
 * Edits the text, symbol and lower-third overlays of one scene and lets the user move to its
 * neighbouring scenes. initialize turns each view intent and each repository load into a stream of
 * change objects. reduce folds every change into one OverlayFullViewState. Private helpers then
 * write the selected overlay back into its list, refresh the picker selection flags and rebuild
 * the combined overlay list. The nested Function and Consumer classes are the steps of those
 * streams: the ask-first handlers open a bottom sheet only once attachedSubject reports true, and
 * the save chain writes the overlays, confirms the project and emits DoneState. Steps read the
 * state through getState() or model when they run, so they see the latest reduced state, not the
 * state at subscription time.
 */
package editor.scene

import android.content.Context

import blog.selmetec.android.R
import app.color.picker.ColorModel
import app.data.batch.BatchRepository
import app.events3.SymbolModel
import app.fonts.FontsRepository
import app.state2.ItemState
import app.playback.Alignment
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.injection.StringIds2
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogData
import blog.selmetec.data.cdm.asset.Color
import blog.selmetec.data.cdm.asset.Font
import blog.selmetec.data.cdm.asset.TeldeDex
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.resources.TextColorEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import app.talvalia.TeldeDexModel
import lowerthirds.LowerThirdsRepository
import app.media.LottieTextEditor
import app.navigation.ProjectActions
import app.overlay.list.TeldeDexModel as TeldeDexListModel
import app.overlay.list.SymbolModel as SymbolListModel
import app.overlay.list.TextModel
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx.signals.FontFamilyModel
import app.rx2.BaseMviPresenter
import app.scene.SceneRepository2
import app.state.ProgressTracker
import app.textbackground.TextBackgroundColorsRepository
import app.textcolors.TextColorsStore
import blog.selmetec.data.cdm.asset.Symbol
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Comparator
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Takes the repositories, navigator, progress tracker and fragment result subject, and passes
 * navigator, project, scene, lower-third and font repositories on to OverlayViewModel. context is
 * used for resources: the scene counter title, request-code integers and option sheet texts.
 * fragmentResult carries results coming back from other screens; only symbol picks with the
 * matching request code are read here.
 */
class SceneEditorViewModel(
    private val sceneRepository: SceneRepository2,
    private val projectRepository: ProjectRepository,
    lowerThirdsRepository: LowerThirdsRepository,
    val textColorsRepository: TextColorsStore,
    val fontsRepository: FontsRepository,
    override val textBackgroundColorsRepository: TextBackgroundColorsRepository,
    val symbolsRepository: BatchRepository,
    navigator: ProjectActions,
    override val progress: ProgressTracker,
    private val collaborationServiceProvider: ProjectClient,
    override val context: Context,
    override val fragmentResult: PublishSubject<ItemState>,
) : OverlayViewModel(navigator, projectRepository, sceneRepository, lowerThirdsRepository, fontsRepository) {

    /**
     * Builds every stream once and hands them all to connectStates. Most intents are cast from Any
     * to a concrete type right away, so a view emitting another type fails that stream with a
     * ClassCastException. Scene navigation, saving and the ask-first deletes read getState()
     * inside their operators, so they act on the state at the moment the event arrives.
     */
    override fun initialize() {
        // The scene id arrives once; each load below starts from it. share() lets the loads use one
        // subscription to the view's intent.
        val load = intent(OverlayView::onCreated).map { it as ObjectIdParcelable }.share()
        // Unlike previousScene below, the next-scene clicks come through OnNextSceneRef rather
        // than a method reference.
        val nextSceneClick = intent { view: OverlayView -> OnNextSceneRef(view) as Observable<Any> }.share()
        val previousSceneClick = intent(OverlayView::previousClicks).share()

        // Neighbouring scenes are looked up in the project's scenes ordered by position
        val sceneIds = load.mergeWith(nextSceneClick
            .filter {
                // A click before the scene and project have loaded is dropped here, so the map
                // below can use !! on both.
                val scene = getState().scene ?: return@filter false
                val project = getState().project ?: return@filter false
                // Positions are treated as indexes into the sorted scene list. With 5 scenes,
                // position 3 passes (4 < 5) while position 4, the last scene, is dropped.
                scene.position + 1 < project.scenes.size
            }
            .map {
                val project = getState().project!!
                val scenes = project.scenes.sortedWith(SceneOrderComparator())
                // Sorting by position turns position into a list index. For the scene at position
                // 2, the scene at sorted index 3 is chosen, and its id is fed into sceneLoad like
                // the first id.
                scenes[getState().scene!!.position + 1].id
            }
        ).mergeWith(previousSceneClick
            .filter {
                // Only the scene is checked here; the map below reads the project with !!, so it
                // needs the project in the state as well. Position 0 is dropped, since it has no
                // earlier scene.
                getState().scene != null && getState().scene!!.position > 0
            }
            .map {
                val project = getState().project!!
                val scenes = project.scenes.sortedWith(SceneOrderComparator())
                // For the scene at position 2 this picks sorted index 1, the scene just before it.
                scenes[getState().scene!!.position - 1].id
            }
        )

        // switchMap drops a scene load still in flight when a newer id arrives, so quick next or
        // previous clicks end on the last scene asked for. The scene and the project owning it are
        // fetched together, and both must succeed. Any error from either becomes a single
        // FailureState instead of ending the stream. Each result then goes through
        // ExpandIterableMapper before reaching connectStates.
        val sceneLoad = sceneIds.switchMap { id ->
            Single.zip(sceneRepository.getSceneById(id), projectRepository.getProjectBySceneId(id)) { scene, project -> ProjectSceneElement(scene, project) }
                .toObservable().map<Any> { it }.onErrorReturn { FailureState(it) }
        }.flatMap(ExpandIterableMapper())
        // Fonts, symbols and text colours each start one load per scene id. Each load is replaced
        // if a new id comes in through load.
        val fontsLoad = load.switchMap { AssetIdListLoader(it, this).apply(it) }
        val symbolsLoad = load.switchMap { ObjectIdLoader(it, this).apply(it) }
        val textColorsLoad = load.switchMap { TextColorsLoader(it, this).apply(it) }
        // A transparent background leads the company's colours.
        val backgroundColorsLoad = load.switchMap { TextBackgroundColorsLoadFlow(it, this).apply(it) as Observable<Any> }
        // The lower-third list does not depend on the id; it is only started and restarted by
        // load. A failure becomes FailureState.
        val lowerThirdsLoad = load.switchMap { id ->
            lowerThirdsRepository.getLowerThirds().toObservable()
                .map<Any> { LowerThirdsElement(it) }.onErrorReturn { FailureState(it) }
        }

        // Each view intent goes through switchMap, so a newer intent replaces one in flight.
        val overlayTypeChanges = intent(OverlayView::overlayTypeSelections).map { it as OverlayType }.switchMap(OverlayTypeLoaderFunction())
        val textPropertyChanges = intent { view: OverlayView -> TextTypeSelectChangesRef(view) as Observable<Any> }.map { it as TextProperty }
            .switchMap(OverlayActionLoaderFunction()).flatMap(ExpandPairMapper()).flatMap(ExpandNullableMapper())
        // Adding text carries no data; reduce turns the EmptyState into a new text overlay that
        // becomes the selected one.
        val addTextOverlay = intent(OverlayView::addTextClicks).map<Any> { EmptyState.instance }
        val textSizeChanges = intent(OverlayView::fontSizeSelections).switchMap(IntValueUpdateFlow())
        val fontChanges = intent(OverlayView::fontFamilySelections).switchMap(SceneItemStateFlow())
        // The text and background colour picks skip switchMap. Each ColorModel goes straight to
        // reduce, which stores its color on the selected text overlay.
        val textColorChanges = intent { view: OverlayView -> TextColorChangesReference(view) as Observable<Any> }.map<Any> { TextColorElement(it as ColorModel) }
        val backgroundColorChanges = intent(OverlayView::backgroundColorSelections).map<Any> { BackgroundColorElement(it as ColorModel) }
        val horizontalAlignmentChanges = intent(OverlayView::horizontalAlignmentSelections).map { it as Alignment }.switchMap(SceneItemLoaderFunction())
        val verticalAlignmentChanges = intent { view: OverlayView -> VerticalAlignmentChangesRef(view) as Observable<Any> }.map { it as Alignment }.switchMap(OverlayItemLoaderFunction())
        val textOverlayClick = intent(OverlayView::textOverlaySelections).map { it as TextOverlay }.switchMap(TextOverlayLoaderFunction())
        val textPositionChanges = intent(OverlayView::textOverlayPositionChanges).switchMap(TextOverlayElementFlow())
        val textChanges = intent { view: OverlayView -> TextChangesReference(view) as Observable<Any> }.switchMap(TextOverlayResultFlow())
        // A text overlay's delete asks first, in its delete-or-close sheet; the delete picked there removes it.
        val deleteTextAsked = intent(OverlayView::textOverlayDeletes).map<Any> { ErrorResult(it as TextOverlay) }.flatMap(TextOverlayEventHandler(this, this))
        // A confirmed text delete becomes a TextOverlayFrameElement through
        // TextOverlayUpdateFunction; reduce then removes that overlay by id and clears the
        // selection.
        val deleteTextOverlay = intent { view: OverlayView -> TextDeleteConfirmedRef.onTextDeleteConfirmed(view) as Observable<Any> }
            .switchMap(TextOverlayUpdateFunction())
        val symbolOverlayClick = intent { view: OverlayView -> SymbolSelectionsFunction(view) as Observable<Any> }.switchMap(OverlayPipeline())
        val symbolPositionChanges = intent { view: OverlayView -> SymbolPositionChangesFunction(view) as Observable<Any> }.switchMap(SymbolOverlayUpdater())
        // A symbol's delete asks first, in its delete-or-close sheet; the delete picked there removes it.
        val deleteSymbolAsked = intent(OverlayView::symbolOverlayDeletes)
            .map<Any> { AssetResult(it as SymbolListModel) }.flatMap(SymbolEventHandler(this, this))
        val deleteSymbolOverlay = intent { view: OverlayView -> DeleteSymbolConfirmedRef(view) as Observable<Any> }
            .map { SymbolListModel(it as SymbolOverlay) }.switchMap(AssetEventFlow())
        val addTeldeDex = intent(OverlayView::teldeDexSelections).switchMap(TeldeDexUpdater())
        // A lower third's delete asks first, in its delete-or-close sheet; the delete picked there removes it.
        val deleteTeldeDexAsked = intent { view: OverlayView -> DeleteTeldeDexRef(view) as Observable<Any> }
            .map<Any> { TeldeDexEditDialogData(getState().scene!!, (it as TeldeDexListModel).teldeDexOverlay, getState().project?.orientation ?: Orientation.LANDSCAPE) }
            .flatMap(TeldeDexEventHandler(this, this))
        val deleteTeldeDex = intent { view: OverlayView -> DeleteTeldeDexConfirmedRef(view) as Observable<Any> }.switchMap(TextOverlayUpdater())
        // An edited lower third opens its dialog; the overlay it gives back replaces the old one.
        val editTeldeDex = intent(OverlayView::teldeDexEdits).switchMap { TeldeDexOverlayFlow(it, this).apply(it) }
            .flatMap(TeldeDexEditClickHandler(this, this))
        val teldeDexChanges = intent(OverlayView::teldeDexResults).switchMap(TeldeDexFlow())
        // True while an overlay is dragged; reduce copies it into isDragging.
        val dragChanges = intent(OverlayView::overlayDragStates).map<Any> { FlagState(it as Boolean) }
        // Saving writes the scene's overlays, then leaves the screen.
        val save = intent(OverlayView::menuActionClicks).switchMap(SceneOverlayUpdateFunction(this))
            .flatMap { afterAttach(it is DoneState) { navigator.onStop() }.startWithItem(it) }
        // A back press leaves at once when nothing changed; with changes it asks in the options
        // dialog, whose discard choice leaves.
        val back = intent(OverlayView::backPresses).switchMap { EventStreamFlow(it, this).apply(it) as Observable<Any> }
            .flatMap(OptionsClickHandler(this, this)).flatMap(OverlayDismissClickHandler(this, this))

        // Symbols can be picked in this view or returned from another screen through
        // fragmentResult; both paths merge into the same add step.
        val symbolSelection = intent { view: OverlayView -> AddSymbolOverlayFunction(view) as Observable<Any> }.map<Any> { it }
            .mergeWith(fragmentResult
                .filter { result ->
                    result.index == context.resources.getInteger(R.integer.request_code_symbol) &&
                        result.total == ItemState.stateIdle
                }
                .filter { it.payload is Symbol }
                .map { it.payload as Symbol }
            )
        val addSymbol = symbolSelection.switchMap(SymbolPipeline())

        // Every stream built above is listed here, including the ask-first ones whose items have
        // no case in reduce.
        connectStates(
            textColorsLoad,
            symbolsLoad,
            lowerThirdsLoad,
            fontsLoad,
            sceneLoad,
            backgroundColorsLoad,
            overlayTypeChanges,
            textPropertyChanges,
            addTextOverlay,
            textSizeChanges,
            fontChanges,
            textColorChanges,
            backgroundColorChanges,
            verticalAlignmentChanges,
            horizontalAlignmentChanges,
            textPositionChanges,
            deleteTextAsked,
            deleteTextOverlay,
            textChanges,
            deleteSymbolAsked,
            deleteSymbolOverlay,
            symbolPositionChanges,
            deleteTeldeDexAsked,
            deleteTeldeDex,
            teldeDexChanges,
            editTeldeDex,
            textOverlayClick,
            symbolOverlayClick,
            save,
            back,
            addTeldeDex,
            addSymbol,
            dragChanges,
        )
    }

    /** Runs [action] on the main thread once the view is attached, when [run]; emits nothing itself. */
    private fun afterAttach(run: Boolean, action: () -> Unit): Observable<Any> {
        // Kotlin's safe call skips evaluating the argument when viewDisposables is null, so with
        // no view disposables nothing is subscribed and the action never runs. Otherwise the
        // subscription waits for the first true from attachedSubject, runs the action on the main
        // thread and logs any error.
        if (run) viewDisposables?.add(attachedSubject.filter(IsTruePredicate).firstElement()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ action() }, ErrorLoggingConsumer))
        // Always empty, so callers can flatMap into it and then prepend the item they want to keep
        // with startWithItem.
        return Observable.empty()
    }

    /**
     * The starting state before any load: no scene or project yet, so steps that use scene!! must
     * wait for sceneLoad.
     */
    override fun createDefaultState(): OverlayFullViewState {
        return OverlayFullViewState()
    }

    /**
     * Maps one change object to the next state, using a new copy for every case. Types with no
     * case, such as ErrorResult, AssetResult and TeldeDexEditDialogData from the ask-first
     * streams, keep the previous state.
     */
    override fun reduce(
        previousState: OverlayFullViewState,
        changes: Any
    ): OverlayFullViewState {
        // Every branch, the else branch included, goes through withOverlayItems afterwards, so the
        // combined overlay list always matches the three overlay lists.
        val currentState = when (changes) {
            is FailureState -> previousState.copy(
                error = changes.error
            )
            is FontsElement -> previousState.copy(fonts = changes.fonts.map {
                // Every font comes in unselected; withSelectionStates then marks the one that
                // matches the selected text overlay.
                FontFamilyModel(it as Font, false)
            }).withSelectionStates()
            is LowerThirdsElement -> previousState.copy(lowerThirds = changes.lowerThirds.map {
                // Lower thirds that arrive before the project use LANDSCAPE. They are not rebuilt
                // when the project loads later.
                TeldeDexModel(it as TeldeDex, previousState.project?.orientation ?: Orientation.LANDSCAPE, false)
            }).withSelectionStates()
            is ProjectSceneElement -> {
                // Loading a scene replaces every overlay list and selects its first text overlay.
                // That selection is null when the scene has no text overlays.
                val currentScene = changes.scene
                previousState.copy(
                    scene = currentScene,
                    project = changes.project,
                    selectedTextOverlay = currentScene.sceneOverlay.textOverlay.firstOrNull(),
                    teldeDexOverlays = currentScene.sceneOverlay.teldeDex,
                    textOverlays = currentScene.sceneOverlay.textOverlay,
                    symbolOverlays = currentScene.sceneOverlay.symbols,
                    title = context.getString(R.string.scene_counter, currentScene.position + 1, changes.project.scenes.size)
                ).withSelectionStates().replaceSelectedOverlays()
            }
            is TextOverlayStyleElement -> previousState.copy(
                selectedOverlayType = OverlayType.TEXT,
                selectedTextOverlay = changes.textOverlay,
            ).withSelectionStates().replaceSelectedOverlays()
            is SymbolsElement -> previousState.copy(symbols = changes.symbols.map {
                // Symbols carry no selection flag and skip withSelectionStates.
                SymbolModel(it as Symbol)
            })
            is BackgroundColorsElement -> previousState.copy(backgroundColors = changes.backgroundColors.map {
                ColorModel(it as Color, false)
            }).withSelectionStates()
            is TextColorsElement -> previousState.copy(textColors = changes.textColors.map {
                // The entity's raw color value is wrapped in a Color, so it can be compared with
                // the overlay's textColor in withSelectionStates.
                ColorModel(Color((it as TextColorEntity).color), false)
            }).withSelectionStates()
            is OverlayTypeElement -> previousState.copy(selectedOverlayType = changes.overlayType).withSelectionStates()
            is TextTypeElement -> previousState.copy(selectedTextType = changes.textType, scrollToPosition = changes.textType)
            is TextStyleState -> previousState.copy(scrollToPosition = changes.property)
            is IndexState -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(textSize = changes.index),
                isDirty = true
            ).withSelectionStates().replaceSelectedOverlays()
            is FontFamilyModelElement -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(font = changes.fontFamilyModel.font),
                isDirty = true
            ).withSelectionStates().replaceSelectedOverlays()
            is BackgroundColorElement -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(backgroundColor = changes.backgroundColor.color),
                isDirty = true
            ).withSelectionStates().replaceSelectedOverlays()
            is HorizontalAlignmentElement -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(horizontalGravity = changes.horizontalAlignment.alignment),
                isDirty = true
            ).withSelectionStates().replaceSelectedOverlays()
            is TextColorElement -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(textColor = changes.textColor.color),
                isDirty = true
            ).withSelectionStates().replaceSelectedOverlays()
            is VerticalAlignmentElement -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(verticalGravity = changes.verticalAlignment.alignment),
                isDirty = true
            ).withSelectionStates().replaceSelectedOverlays()
            is TextOverlayElement -> {
                val selected = previousState.selectedTextOverlay
                // The new frame is applied only when it belongs to the selected overlay. For any
                // other id, selectedTextOverlay becomes null, and replaceSelectedOverlays then
                // leaves textOverlays as they were.
                val overlay = if (changes.textOverlay.id == selected?.id) selected else null
                previousState.copy(
                    selectedTextOverlay = overlay?.copy(
                        positionX = changes.textOverlay.positionX,
                        positionY = changes.textOverlay.positionY,
                        textWidth = changes.textOverlay.textWidth,
                        textHeight = changes.textOverlay.textHeight
                    ),
                    isDirty = true
                ).replaceSelectedOverlays()
            }
            is TextOverlayFrameElement -> previousState.copy(
                selectedTextOverlay = null,
                isDirty = true
            ).copy(
                textOverlays = previousState.textOverlays.filter { it.id != changes.textOverlay.id }
            )
            is SymbolElement -> {
                // Needs a loaded scene (!!). The new symbol lasts the scene's untrimmed duration,
                // converted to Double. It is appended to the list but not selected.
                val symbolOverlay = SymbolOverlay.createNewSymbolOverlay(changes.symbol, previousState.scene!!.sceneOverlay.id)
                    .copy(duration = previousState.scene.durationWithoutTrim.toDouble())
                previousState.copy(
                    symbolOverlays = previousState.symbolOverlays + symbolOverlay,
                    isDirty = true
                ).replaceSelectedOverlays()
            }
            is SymbolModelElement -> previousState.copy(
                symbolOverlays = previousState.symbolOverlays.filter { it.id != changes.symbolModel.symbolOverlay.id },
                selectedSymbolOverlay = null,
                isDirty = true
            ).replaceSelectedOverlays()
            is SymbolOverlayGroupElement -> {
                val selected = previousState.selectedSymbolOverlay
                // Same rule as for text: size and position apply only to the selected symbol, and
                // a change for any other id clears selectedSymbolOverlay.
                val overlay = if (changes.symbolOverlay.id == selected?.id) selected else null
                previousState.copy(
                    selectedSymbolOverlay = overlay?.copy(
                        height = changes.symbolOverlay.height,
                        width = changes.symbolOverlay.width,
                        positionX = changes.symbolOverlay.positionX,
                        positionY = changes.symbolOverlay.positionY
                    ),
                    isDirty = true
                ).replaceSelectedOverlays()
            }
            is TeldeDexElement -> previousState.copy(
                teldeDexOverlays = TeldeDexOverlay.createEmptyTeldeDex(
                    changes.teldeDex,
                    previousState.scene!!.sceneOverlay.id
                ).let { listOf(it) } + previousState.teldeDexOverlays,
                isDirty = true
            ).withSelectionStates()
            is TeldeDexOverlayStyleElement -> previousState.copy(
                teldeDexOverlays = previousState.teldeDexOverlays.filter { it.id != changes.teldeDexOverlay.id },
                isDirty = true
            ).withSelectionStates()
            is DismissedState -> previousState.copy()
            is TeldeDexOverlayElement -> previousState.copy(
                teldeDexOverlays = previousState.teldeDexOverlays.map {
                    // Replaces the lower third with the same id by the edited one. Unknown ids
                    // leave the list unchanged, but isDirty is still set.
                    if (it.id == changes.teldeDexOverlay.id) changes.teldeDexOverlay else it
                },
                isDirty = true
            )
            is DoneState -> previousState.copy()
            is TextOverlayBoxElement -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(
                    text = (if (changes.textOverlay.id == previousState.selectedTextOverlay.id) changes.textOverlay else previousState.selectedTextOverlay).text
                ),
                // Each canvas field also sends its current text when watched, so only a differing
                // text of the selected overlay marks a change.
                isDirty = previousState.isDirty || (changes.textOverlay.id == previousState.selectedTextOverlay?.id &&
                    changes.textOverlay.text != previousState.selectedTextOverlay?.text)
            ).replaceSelectedOverlays()
            is AssetElement -> previousState.copy(
                lowerThirds = previousState.lowerThirds.map {
                    // Only lower thirds whose asset id matches the updated asset change. The asset
                    // is replaced on each of them.
                    if (it.teldeDex.asset?.id == changes.asset.id) {
                        val teldeDex = it.teldeDex.copy(asset = changes.asset)
                        // Once the download is COMPLETED, the animation JSON is read from the
                        // local file. Before that the old jsonAnimation is kept. !! throws if the
                        // result is null.
                        val animation = (if (changes.asset.downloadStatusType == SyncStatusType.COMPLETED) {
                            LottieTextEditor.parseJsonFile(changes.asset.localFile).toString()
                        } else {
                            it.jsonAnimation
                        })!!
                        it.copy(teldeDex = teldeDex, jsonAnimation = animation)
                    } else it
                }
            )
            is AssetPreviewElement -> previousState.copy(
                symbols = previousState.symbols.map {
                    // A symbol whose asset matches gets the updated asset; other symbols are kept
                    // as they are.
                    if (it.symbol.asset?.id == changes.asset.id) it.copy(symbol = it.symbol.copy(asset = changes.asset)) else it
                }
            )
            is StartedState -> previousState.copy().replaceSelectedOverlays()
            is EmptyState -> previousState.copy().addNewTextOverlay().replaceSelectedOverlays()
            is SymbolOverlayElement -> previousState.copy(
                selectedOverlayType = OverlayType.SYMBOL,
                selectedSymbolOverlay = changes.symbolOverlay
            ).replaceSelectedOverlays()
            is FlagState -> previousState.copy(isDragging = changes.value)
            else -> previousState
        }.withOverlayItems()

        return currentState
    }

    /**
     * Creates a text overlay in the scene overlay, using the first loaded font, or null when no
     * fonts have arrived yet. It lasts the scene's untrimmed duration. The new overlay is appended
     * and selected, so later style edits apply to it.
     */
    private fun OverlayFullViewState.addNewTextOverlay(): OverlayFullViewState {
        val sceneId = scene!!.sceneOverlay.id
        val selectedFontFamily = fonts.firstOrNull()
        val textOverlay = TextOverlay.createNewTextOverlay(sceneId, selectedFontFamily?.font).copy(
            duration = scene.durationWithoutTrim,
        )
        return copy(
            selectedTextOverlay = textOverlay,
            textOverlays = textOverlays + listOf(textOverlay),
        )
    }

    private fun OverlayFullViewState.replaceSelectedOverlays(): OverlayFullViewState {
        // Writes the edited selected overlays back by id. Text and symbol lists are both rebuilt
        // each time, and entries with other ids stay as they are.
        val updatedOverlays = textOverlays.map { if (it.id == selectedTextOverlay?.id) selectedTextOverlay else it }
        val updatedSymbolOverlays = symbolOverlays.map { if (it.id == selectedSymbolOverlay?.id) selectedSymbolOverlay else it }
        return copy(
            textOverlays = updatedOverlays,
            symbolOverlays = updatedSymbolOverlays
        )
    }

    private fun OverlayFullViewState.withOverlayItems(): OverlayFullViewState {
        // Order in the combined list: text overlays, then lower thirds, then symbols. Each keeps
        // its own list order.
        val items = textOverlays.map { TextModel(it) } + teldeDexOverlays.map { TeldeDexListModel(it) } + symbolOverlays.map { SymbolListModel(it) }
        return copy(overlays = items)
    }

    private fun OverlayFullViewState.withSelectionStates(): OverlayFullViewState {
        // Each picker entry is flagged only when its value equals the selected text overlay's
        // value. Flags are recomputed from scratch, so a previous pick is cleared.
        return copy(
            fonts = fonts.map { it.copy(selected = it.font.id == selectedTextOverlay?.font?.id) },
            fontSizes = fontSizes.map { it.copy(selected = it.textSize == selectedTextOverlay?.textSize) },
            backgroundColors = backgroundColors.map { it.copy(selected = it.color == selectedTextOverlay?.backgroundColor) },
            textColors = textColors.map { it.copy(selected = it.color == selectedTextOverlay?.textColor) },
            horizontalAlignments = horizontalAlignments.map { if (it.alignment == selectedTextOverlay?.horizontalGravity) it.copy(selected = true) else it.copy(selected = false) },
            verticalAlignments = verticalAlignments.map { it.copy(selected = it.alignment == selectedTextOverlay?.verticalGravity) }
        )
    }

    /** The state as the steps below read it. */
    private val model: OverlayFullViewState
        get() = getState()

    /**
     * Passes an asset only when its id equals the loaded scene's id. It reads the state at test
     * time and needs a scene (!!).
     */
    internal class AssetIdFilter(private val viewModel: SceneEditorViewModel) : Predicate<Asset> {
        override fun test(asset: Asset): Boolean {
            return containsAssetId(asset)
        }

        fun containsAssetId(b: Asset): Boolean {
            val assetId = viewModel.model.scene!!.id
            return b.id == assetId
        }
    }

    /**
     * Turns any error into FailureState. The stored value is not used.
     */
    internal class AssetErrorMapper(private val value: Any) : Function<Throwable, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Any {
            return mapError(throwable)
        }

        fun mapError(throwable: Throwable): Any {
            return FailureState(throwable)
        }
    }

    /**
     * Casts each update to Asset and wraps it in AssetElement; reduce then applies it to matching
     * lower thirds.
     */
    internal class AssetResultMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(asset: Any): Any {
            return AssetElement(asset as Asset)
        }
    }

    /**
     * Follows the progress tracker's asset updates on the io scheduler, keeping those that pass
     * AssetIdFilter. It ignores its input.
     */
    internal class AssetLoadMapper(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return viewModel.progress
                .assetUpdates()
                .filter(AssetIdFilter(viewModel))
                .toObservable().cast(Any::class.java)
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * Emits an AssetElement for every matching update. A failure ends this inner stream with one
     * FailureState.
     */
    internal class AssetRequestMapper(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(value)
                .flatMap(AssetLoadMapper(viewModel))
                .map(AssetResultMapper())
                .onErrorReturn(AssetErrorMapper(value))
        }
    }

    /**
     * Wraps AssetRequestMapper so that each input starts its own update stream.
     */
    internal class AssetLoadFunction(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(input)
                .flatMap<Any>(AssetRequestMapper(input, viewModel))
        }
    }

    /**
     * Opens the options sheet for the symbol under symbol_menu_request_code. Its label is the
     * overlay name, and its title is overlayOptionsTitle formatted with that name.
     */
    internal class SymbolOptionsConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(input: Any) {
            val result = input as AssetResult
            viewModel.navigator.state.navigate(OverlayFragmentDirections.toBottomSheetOptionsAction(
                R.integer.symbol_menu_request_code,
                BottomSheetOptionData.forSymbolOverlay(viewModel.context, result.item.symbolOverlay, result.item.symbolOverlay.name, viewModel.context.getString(StringIds2.overlayOptionsTitle).format(result.item.symbolOverlay.name))
            ))
        }
    }

    /**
     * Ignores the ready flag and returns the stored value.
     */
    internal class SymbolValuePassThrough(private val value: Any) : Function<Boolean, Any> {
        @Throws(Exception::class)
        override fun apply(ready: Boolean): Any {
            return passThrough(ready)
        }

        fun passThrough(count: Boolean): Any {
            return value
        }
    }

    /**
     * Waits for the first true from attachedSubject, so the value is emitted only while a view is
     * attached.
     */
    internal class SymbolFirstValueMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            return presenter
                .attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map<Any>(SymbolValuePassThrough(value))
                .toObservable()
        }
    }

    /**
     * The sheet is opened as a side subscription kept in viewDisposables, and only for
     * AssetResult. Every input, AssetResult or not, is returned unchanged.
     */
    internal class SymbolEventHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(result: Any): ObservableSource<Any> {

            if (result is AssetResult) {
                presenter.viewDisposables?.add(Observable
                    .just<Any>(result)
                    .flatMap<Any>(SymbolFirstValueMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SymbolOptionsConsumer(viewModel), ErrorLoggingConsumer))
            }
            return Observable.just<Any>(result)
        }

    }

    /**
     * Supplies the symbol selection intent as a function object that intent() can call.
     */
    internal object SymbolSelectionsFunction : (OverlayView) -> Observable<*> {
        override fun invoke(countBinding: OverlayView): Observable<*> {
            return countBinding.symbolOverlaySelections()
        }
    }

    /**
     * Supplies the symbol position change intent to intent().
     */
    internal object SymbolPositionChangesFunction : (OverlayView) -> Observable<*> {
        override fun invoke(countBinding: OverlayView): Observable<*> {
            return countBinding.symbolOverlayPositionChanges()
        }
    }

    /**
     * Ascending by position; scenes with equal positions compare as 0.
     */
    internal class SceneOrderComparator : Comparator<Scene> {
        override fun compare(scene: Scene, scene2: Scene): Int {
            return compareValues(scene.position, scene2.position)
        }
    }

    /**
     * Turns a save error into FailureState, which reduce stores as the state's error.
     */
    internal class UpdateErrorMapper(private val value: Any) : Function<Throwable, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Any {
            return mapError(throwable)
        }

        fun mapError(throwable: Throwable): Any {
            return FailureState(throwable)
        }
    }

    /**
     * Each item that reaches this step becomes DoneState, so save leaves the screen only after the
     * project confirmation emits.
     */
    internal class UpdateResultMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(result: Any): Any {
            return DoneState.instance
        }
    }

    // Saves the current overlays of the selected scene, then continues with the project request.
    internal class SceneOverlaySaveFunction(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            // Reads the scene ids and the three overlay lists from the state at save time. All of
            // them need a loaded scene (!!).
            return viewModel.sceneRepository
                .addOverlays(
                    viewModel.model.scene!!.id,
                    viewModel.model.scene!!.sceneOverlay.id,
                    viewModel.model.scene!!.sceneOverlay.overlayType,
                    viewModel.model.textOverlays,
                    viewModel.model.teldeDexOverlays,
                    viewModel.model.symbolOverlays
                )
                .toObservable()
                .flatMap(SceneRequestMapper(viewModel))
        }
    }

    /**
     * Runs one save for the stored value. Success maps to DoneState and any error to FailureState,
     * so the save stream itself never errors.
     */
    internal class SceneOverlayUpdateMapper(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(value)
                .flatMap(SceneOverlaySaveFunction(viewModel))
                .map(UpdateResultMapper())
                .onErrorReturn(UpdateErrorMapper(value))
        }
    }

    /**
     * Starts a separate save chain for each menu click; switchMap in initialize replaces a save
     * still running.
     */
    internal class SceneOverlayUpdateFunction(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(input)
                .flatMap(SceneOverlayUpdateMapper(input, viewModel))
        }
    }

    /**
     * Opens the lower-third options sheet. The overlay's text lines are joined with ";" and used
     * both as the label and inside the formatted title.
     */
    internal class TeldeDexOptionsConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(t: Any) {
            val result = t as TeldeDexEditDialogData
            viewModel.navigator.state.navigate(
                OverlayFragmentDirections.toBottomSheetOptionsAction(
                R.integer.lower_third_menu_request_code,
                BottomSheetOptionData.forTeldeDex(viewModel.context, result.teldeDexOverlay, result.teldeDexOverlay.text.joinToString(";"), viewModel.context.getString(StringIds2.overlayOptionsTitle).format(result.teldeDexOverlay.text.joinToString(";")))
            ))
        }
    }

    /**
     * Ignores the ready flag and returns the stored dialog data.
     */
    internal class TeldeDexValuePassThrough(private val value: Any) : Function<Boolean, Any> {
        @Throws(Exception::class)
        override fun apply(ready: Boolean): Any {
            return passThrough(ready)
        }

        fun passThrough(count: Boolean): Any {
            return value
        }
    }

    /**
     * Emits the dialog data once, after attachedSubject first reports true.
     */
    internal class TeldeDexFirstValueMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            return presenter
                .attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map<Any>(TeldeDexValuePassThrough(value))
                .toObservable()
        }
    }

    /**
     * For TeldeDexEditDialogData it opens the options sheet in a side subscription. Every input is
     * returned unchanged.
     */
    internal class TeldeDexEventHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(result: Any): ObservableSource<Any> {
            if (result is TeldeDexEditDialogData) {
                presenter.viewDisposables?.add(Observable
                    .just<Any>(result)
                    .flatMap<Any>(TeldeDexFirstValueMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TeldeDexOptionsConsumer(viewModel), ErrorLoggingConsumer))
            }
            return Observable.just<Any>(result)
        }
    }

    /**
     * Supplies the view's symbol selection intent, which is merged with the fragment results.
     */
    internal object AddSymbolOverlayFunction : (OverlayView) -> Observable<*> {
        override fun invoke(countBinding: OverlayView): Observable<*> {
            return countBinding.symbolSelections()
        }
    }

    /**
     * Casts the confirmed item to TextOverlay; any other type errors here and is caught by
     * TextOverlayErrorMapper.
     */
    internal class OverlayToObservable : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(textOverlay: Any): ObservableSource<Any> {
            return Observable.just<Any>(textOverlay as TextOverlay)
        }
    }

    /**
     * Wraps the overlay so that reduce removes it by id and clears the selection.
     */
    internal class TextOverlayWrapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(textOverlay: Any): Any {
            return TextOverlayFrameElement(textOverlay as TextOverlay)
        }
    }

    /**
     * Turns the error into FailureState, ignoring the stored value.
     */
    internal class TextOverlayErrorMapper(private val value: Any) : Function<Throwable, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Any {
            return mapError(throwable)
        }

        fun mapError(throwable: Throwable): Any {
            return FailureState(throwable)
        }
    }

    /**
     * Emits one TextOverlayFrameElement, or one FailureState if the cast fails.
     */
    internal class TextOverlayUpdateMapper(private val value: Any) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just<Any>(value)
                .flatMap<Any>(OverlayToObservable())
                .map<Any>(TextOverlayWrapper())
                .onErrorReturn(TextOverlayErrorMapper(value))
        }
    }

    /**
     * Starts one removal chain per confirmed delete.
     */
    internal class TextOverlayUpdateFunction : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(input: Any): ObservableSource<Any> {
            return Observable
                .just(input)
                .flatMap<Any>(TextOverlayUpdateMapper(input))
        }
    }

    /**
     * Opens the text options sheet under text_menu_request_code. The label uses text!!, so the
     * overlay must have text.
     */
    internal class TextOverlayOptionsConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(value: Any) {
            val result = value as ErrorResult
            viewModel.navigator.state.navigate(OverlayFragmentDirections.toBottomSheetOptionsAction(
                R.integer.text_menu_request_code,
                BottomSheetOptionData.forTextOverlay(viewModel.context, result.overlay, result.overlay.text!!, viewModel.context.getString(StringIds2.overlayOptionsTitle).format(result.overlay.text ?: ""))
            ))
        }
    }

    /**
     * For ErrorResult it opens the text options sheet once the view is attached. Every input is
     * passed on unchanged.
     */
    internal class TextOverlayEventHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: SceneEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(result: Any): ObservableSource<Any> {
            if (result is ErrorResult) {
                presenter.viewDisposables?.add(Observable
                    .just<Any>(result)
                    .flatMap<Any>(FirstValueMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TextOverlayOptionsConsumer(viewModel), ErrorLoggingConsumer))
            }
            return Observable.just<Any>(result)
        }
    }

    // Emits the value once the presenter reports its first ready state.
    internal class FirstValueMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            return presenter
                .attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map<Any>(ValuePassThrough(value))
                .toObservable()
        }
    }

    /**
     * Returns the stored value whatever ready state arrives.
     */
    internal class ValuePassThrough(private val value: Any) : Function<Boolean, Any> {
        @Throws(Exception::class)
        override fun apply(ready: Boolean): Any {
            return passThrough(ready)
        }

        fun passThrough(count: Boolean): Any {
            return value
        }
    }

    /**
     * Confirms the project for the loaded scene's id; the value coming from addOverlays is
     * ignored.
     */
    private class SceneRequestMapper(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<Any> {
            return viewModel
                .collaborationServiceProvider
                .confirmProject(viewModel.model.scene!!.id)
        }
    }
}
