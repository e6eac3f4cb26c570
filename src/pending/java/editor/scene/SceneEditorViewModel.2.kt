package editor.scene

import android.content.Context

import app.R
import app.collections.listOfOne
import app.color.picker.ColorModel
import app.data.batch.BatchRepository
import app.events3.SymbolModel
import app.fonts.FontsRepository
import app.fragment.FragmentResult
import app.talvalia.TeldeDexModel
import app.lowerthirds.LowerThirdsRepository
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
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * MVI presenter: view intents become OverlayChange results, and reduce folds them into one
 * OverlayFullViewState.
 */
class SceneEditorViewModel(
    private val sceneRepository: SceneRepository2,
    private val projectRepository: ProjectRepository,
    private val lowerThirdsRepository: LowerThirdsRepository,
    private val textColorsRepository: TextColorsStore,
    private val fontsRepository: FontsRepository,
    private val textBackgroundColorsRepository: TextBackgroundColorsRepository,
    private val symbolsRepository: BatchRepository,
    private val navigator: ProjectActions,
    private val progress: ProgressTracker,
    private val collaborationServiceProvider: ProjectClient,
    private val context: Context,
    private val fragmentResult: PublishSubject<FragmentResult>,
) : BaseMviPresenter<SceneEditorView, OverlayChange, OverlayFullViewState>(
    true
) {

    override fun initialize() {
        // share() lets the several load flows below subscribe to one load intent stream instead of
        // each subscribing to the view on its own.
        val load = intent { it.loadSceneIntent() }.share()
        val nextSceneClick = intent { it.nextSceneIntent() }.share()
        val previousSceneClick = intent { it.previousSceneIntent() }.share()

        // Neighbouring scenes are looked up in the project's scenes ordered by position
        val sceneIds = load.mergeWith(nextSceneClick
            .filter {
                val scene = state().scene ?: return@filter false
                val project = state().project ?: return@filter false
                // This stops at the last scene. With 4 scenes, position 3 gives 3 + 1 < 4, which
                // is false, so no next-scene id is emitted.
                scene.position + 1 < project.scenes.size
            }
            .map {
                val project = state().project!!
                val scenes = project.scenes.sortedBy { it.position }
                // The index into the position-sorted list equals position + 1 only while positions
                // run without gaps from 0. With 4 scenes, position 2 picks index 3.
                scenes[state().scene!!.position + 1].id
            }
        ).mergeWith(previousSceneClick
            .filter {
                // This stops at the first scene: position 0 emits no previous-scene id.
                state().scene != null && state().scene!!.position > 0
            }
            .map {
                val project = state().project!!
                val scenes = project.scenes.sortedBy { it.position }
                scenes[state().scene!!.position - 1].id
            }
        )

        // switchMap drops a scene load still in flight when a newer id arrives, so quick
        // next/previous clicks end on the last requested scene.
        val sceneLoad = sceneIds.switchMap { value ->
            Observable.just(value)
                .flatMap(LoadSceneFlow(value, this))
        }.flatMap(ExpandIterableMapper())

        // A new load intent replaces a fonts load still running. The other per-load flows below
        // behave the same way.
        val fontsLoad = load.switchMap { value ->
            Observable.just(value)
                .flatMap(LoadFontsFlow(value, this))
        }

        val lowerThirdsLoad = load.switchMap { value ->
            Observable.just(value)
                .flatMap(LoadLowerThirdsFlow(value, this))
        }

        val symbolsLoad = load.switchMap { value ->
            Observable.just(value)
                .flatMap(LoadSymbolsFlow(value, this))
        }

        val textColorsLoad = load.switchMap { value ->
            Observable.just(value)
                .flatMap(LoadTextColorsFlow(value, this))
        }

        // Each view intent goes through switchMap, so a newer intent replaces one in flight.
        // Follow-up steps are chained with flatMap, so a result already produced runs through all
        // of them.
        val overlayTypeChanges = intent { it.overlayTypeIntent() }.switchMap(OverlayTypeFlow())
        val addTextOverlayClick = intent { it.addTextOverlayIntent() }.switchMap(AddTextOverlayFlow())
        val addTextOverlayCreate = addTextOverlayClick.flatMap(AddTextOverlayCreateFlow())
        val addTextOverlay = addTextOverlayCreate.flatMap(AddTextOverlayRefreshFlow())
        val textSizeChanges = intent { it.textSizeIntent() }.switchMap(TextSizeFlow())
        val fontChanges = intent { it.fontIntent() }.switchMap(FontFlow())
        val textColorChanges = intent { it.textColorIntent() }.switchMap(TextColorFlow())
        val backgroundColorChanges = intent { it.backgroundColorIntent() }.switchMap(BackgroundColorFlow())
        val horizontalAlignmentChanges = intent { it.horizontalAlignmentIntent() }.switchMap(HorizontalAlignmentFlow())
        val verticalAlignmentChanges = intent { it.verticalAlignmentIntent() }.switchMap(VerticalAlignmentFlow())
        val textPositionChanges = intent { it.textPositionIntent() }.switchMap(TextPositionFlow())
        val deleteTextOverlayClick = intent { it.deleteTextOverlayIntent() }.switchMap(DeleteTextOverlayFlow())
        val deleteTextOverlay = deleteTextOverlayClick.flatMap(DeleteTextOverlayConfirmedFlow(this, this))
        val textChangeClick = intent { it.textChangeIntent() }.switchMap(TextChangeFlow())
        val textChanges = textChangeClick.flatMap(TextChangeResultFlow())
        val deleteSymbolOverlayClick = intent { it.deleteSymbolOverlayIntent() }.switchMap(DeleteSymbolOverlayFlow())
        val deleteSymbolOverlay = deleteSymbolOverlayClick.flatMap(DeleteSymbolOverlayConfirmedFlow(this, this))
        val symbolPositionChanges = intent { it.symbolPositionIntent() }.switchMap(SymbolPositionFlow())
        val deleteTeldeDexClick = intent { it.deleteTeldeDexIntent() }.switchMap(DeleteTeldeDexFlow())
        val deleteTeldeDex = deleteTeldeDexClick.flatMap(DeleteTeldeDexConfirmedFlow(this, this))
        val teldeDexChanges = intent { it.teldeDexChangeIntent() }.switchMap(TeldeDexChangeFlow())
        val textOverlayClick = intent { it.textOverlayClickIntent() }.switchMap(TextOverlayClickFlow())
        val symbolOverlayClick = intent { it.symbolOverlayClickIntent() }.switchMap(SymbolOverlayClickFlow())
        val backClick = intent { it.backIntent() }.switchMap(BackFlow())
        val back = backClick.flatMap(BackResultFlow())
        val saveClick = intent { it.saveIntent() }.switchMap { value ->
            Observable.just(value).flatMap(SaveFlow(value, this))
        }
        val save = saveClick.flatMap(SaveResultFlow(this, this))
        val playbackChanges = intent { it.playbackIntent() }.switchMap(PlaybackFlow())
        val addTeldeDexClick = intent { it.addTeldeDexIntent() }.switchMap { value ->
            Observable.just(value).flatMap(AddTeldeDexFlow(value, this))
        }
        val addTeldeDexSave = addTeldeDexClick.flatMap(AddTeldeDexSaveFlow(this, this))
        val addTeldeDex = addTeldeDexSave.flatMap(AddTeldeDexResultFlow(this, this))
        val actionTitleChanges = intent { it.actionTitleIntent() }.switchMap(ActionTitleFlow())

        // Symbols come either straight from the view or from a fragment result. A fragment result
        // passes only with the symbol request code, an OK result code and data that is a Symbol.
        val symbolSelection = intent { it.addSymbolIntent() }
            .mergeWith(fragmentResult
                .filter { result ->
                    result.requestCode == context.resources.getInteger(R.integer.request_code_symbol) &&
                        result.resultCode == FragmentResult.resultOk
                }
                .map { result -> result.data }
                .filter { it is Symbol }
                .map { it as Symbol }
            )
        // A newer symbol selection replaces an add that has not finished.
        val addSymbolClick = symbolSelection.switchMap { value ->
            Observable.just(value).flatMap(AddSymbolFlow(value, this))
        }
        val addSymbol = addSymbolClick.flatMap(AddSymbolSaveFlow(this, this))

        val backgroundColorsLoad = load.switchMap { value ->
            Observable.just(value)
                .flatMap(LoadBackgroundColorsFlow(value, this))
        }
        val collaborationLoad = load.switchMap { value ->
            Observable.just(value)
                .flatMap(LoadCollaborationFlow(value, this))
        }

        val dialogChanges = intent { it.dialogIntent() }.switchMap(DialogFlow())
        val closeTextEditor = intent { it.closeTextEditorIntent() }.switchMap(CloseTextEditorFlow())
        val closeSymbolEditor = intent { it.closeSymbolEditorIntent() }.switchMap(CloseSymbolEditorFlow())
        val closeTeldeDexEditor = intent { it.closeTeldeDexEditorIntent() }.switchMap(CloseTeldeDexEditorFlow())

        subscribeChanges(
            textColorsLoad,
            symbolsLoad,
            lowerThirdsLoad,
            fontsLoad,
            sceneLoad,
            overlayTypeChanges,
            addTextOverlay,
            textSizeChanges,
            fontChanges,
            textColorChanges,
            backgroundColorChanges,
            verticalAlignmentChanges,
            horizontalAlignmentChanges,
            textPositionChanges,
            deleteTextOverlay,
            textChanges,
            deleteSymbolOverlay,
            symbolPositionChanges,
            deleteTeldeDex,
            teldeDexChanges,
            textOverlayClick,
            symbolOverlayClick,
            back,
            save,
            playbackChanges,
            addTeldeDex,
            actionTitleChanges,
            addSymbol,
            collaborationLoad,
            backgroundColorsLoad,
            dialogChanges,
            closeSymbolEditor,
            closeTextEditor,
            closeTeldeDexEditor,
        )
    }

    override fun createDefaultState(): OverlayFullViewState {
        return OverlayFullViewState()
    }

    override fun reduce(
        previousState: OverlayFullViewState,
        changes: OverlayChange
    ): OverlayFullViewState {
        // Every branch goes through withOverlayItems below, so items is always rebuilt from the
        // current overlay lists. Text attribute changes edit only selectedTextOverlay and then
        // need replaceSelectedOverlays to reach textOverlays. With nothing selected, they change
        // no overlay but still set hasChanges.
        val currentState = when (changes) {
            is SceneEditorErrorResult -> previousState.copy(
                error = changes.error
            )
            is SceneEditorFontLoadResult -> previousState.copy(fonts = changes.fonts.map {
                // Loaded fonts all start unselected. withSelectionStates then marks the one
                // matching the selected overlay's font.
                FontFamilyModel(it, false)
            }).withSelectionStates()
            is TeldeDexLoadResult -> previousState.copy(lowerThirds = changes.lowerThirds.map {
                // Lower thirds can load before the scene and project, so orientation falls back to
                // landscape while the project is still null.
                TeldeDexModel(it, previousState.project?.orientation ?: Orientation.LANDSCAPE, false)
            }).withSelectionStates()
            is SceneEditorItemResult -> {
                val currentScene = changes.scene
                // The action label is 1-based: position 0 in a project of 5 scenes gives the
                // arguments 1 and 5. The first text overlay becomes selected, or none when the
                // scene has no text overlays. Selection flags are computed before the write-back
                // so they match that overlay.
                previousState.copy(
                    scene = currentScene,
                    project = changes.project,
                    selectedTextOverlay = currentScene.sceneOverlay.textOverlay.firstOrNull(),
                    teldeDexOverlays = currentScene.sceneOverlay.teldeDex,
                    textOverlays = currentScene.sceneOverlay.textOverlay,
                    symbolOverlays = currentScene.sceneOverlay.symbols,
                    action = context.getString(R.string.stub_generic, currentScene.position + 1, changes.project.scenes.size),
                    actionTitle = true
                ).withSelectionStates().replaceSelectedOverlays()
            }
            is OpenTextOverlayListResult -> previousState.copy(
                overlayType = OverlayType.TEXT,
                selectedTextOverlay = changes.textOverlay,
                overlayListVisible = false,
            ).withSelectionStates().replaceSelectedOverlays()
            is SymbolsLoadResult -> previousState.copy(symbols = changes.symbols.map {
                SymbolModel(it)
            })
            is BackgroundColorsLoadResult -> previousState.copy(backgroundColors = changes.colors.map {
                ColorModel(it, false)
            }).withSelectionStates()
            is TextColorsLoadResult -> previousState.copy(textColors = changes.colors.map {
                ColorModel(it, false)
            }).withSelectionStates()
            is OverlayTypeSelected -> previousState.copy(overlayType = changes.overlayType).withSelectionStates()
            is OpenTextOverlayChangedResult -> previousState.copy(symbolType = changes.symbolType)
            is TextSizeSelected -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(textSize = changes.textSize),
                hasChanges = true
            ).withSelectionStates().replaceSelectedOverlays()
            is FontSelected -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(font = changes.font.font),
                hasChanges = true
            ).withSelectionStates().replaceSelectedOverlays()
            is BackgroundColorSelected -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(backgroundColor = changes.color.color),
                hasChanges = true
            ).withSelectionStates().replaceSelectedOverlays()
            is SceneEditorTextAlignmentHorizontalChangesResult -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(horizontalGravity = changes.alignment.alignment),
                hasChanges = true
            ).withSelectionStates().replaceSelectedOverlays()
            is TextColorSelected -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(textColor = changes.color.color),
                hasChanges = true
            ).withSelectionStates().replaceSelectedOverlays()
            is SceneEditorTextAlignmentVerticalChangesResult -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(verticalGravity = changes.alignment.alignment),
                hasChanges = true
            ).withSelectionStates().replaceSelectedOverlays()
            is TextOverlayPositionChanged -> {
                val selected = previousState.selectedTextOverlay
                // Position updates apply only to the selected overlay. When another overlay's id
                // arrives, the selection becomes null and that overlay's list entry is left as it
                // was.
                val overlay = if (changes.textOverlay.id == selected?.id) selected else null
                previousState.copy(
                    selectedTextOverlay = overlay?.copy(
                        positionX = changes.textOverlay.positionX,
                        positionY = changes.textOverlay.positionY,
                        textWidth = changes.textOverlay.textWidth,
                        textHeight = changes.textOverlay.textHeight
                    ),
                    hasChanges = true
                ).replaceSelectedOverlays()
            }
            is DeleteTextOverlayClick -> previousState.copy(
                selectedTextOverlay = null,
                hasChanges = true
            ).copy(
                textOverlays = previousState.textOverlays.filter { it.id != changes.value.id }
            )
            is SymbolAdded -> {
                // A new symbol spans the whole untrimmed scene duration. This requires a loaded
                // scene, and the assertion throws otherwise.
                val symbolOverlay = SymbolOverlay.createNewSymbolOverlay(changes.symbol, previousState.scene!!.sceneOverlay.id)
                    .copy(endTime = previousState.scene.durationWithoutTrim)
                // Appending leaves the symbol selection as it was. The write-back keeps any
                // pending edit of the selected symbol.
                previousState.copy(
                    symbolOverlays = previousState.symbolOverlays + symbolOverlay,
                    hasChanges = true
                ).replaceSelectedOverlays()
            }
            is SymbolOverlayDeleted -> previousState.copy(
                symbolOverlays = previousState.symbolOverlays.filter { it.id != changes.symbolOverlay.id },
                selectedSymbolOverlay = null,
                hasChanges = true
            ).replaceSelectedOverlays()
            is SymbolOverlayPositionChanged -> {
                val selected = previousState.selectedSymbolOverlay
                // Same rule as for text: a position change on an unselected symbol clears the
                // symbol selection and changes no list entry.
                val overlay = if (changes.symbolOverlay.id == selected?.id) selected else null
                previousState.copy(
                    selectedSymbolOverlay = overlay?.copy(
                        height = changes.symbolOverlay.height,
                        width = changes.symbolOverlay.width,
                        positionX = changes.symbolOverlay.positionX,
                        positionY = changes.symbolOverlay.positionY
                    ),
                    hasChanges = true
                ).replaceSelectedOverlays()
            }
            is TeldeDexAdded -> previousState.copy(
                teldeDexOverlays = TeldeDexOverlay.createEmptyTeldeDex(
                    changes.teldeDex,
                    previousState.scene!!.sceneOverlay.id
                ).listOfOne() + previousState.teldeDexOverlays,
                hasChanges = true
            ).withSelectionStates()
            is TeldeDexOverlayDeleted -> previousState.copy(
                teldeDexOverlays = previousState.teldeDexOverlays.filter { it.id != changes.teldeDexOverlay.id },
                hasChanges = true
            ).withSelectionStates()
            is TextOverlayCompleted -> previousState.copy()
            is TeldeDexOverlayChanged -> previousState.copy(
                teldeDexOverlays = previousState.teldeDexOverlays.map {
                    // This replaces by id. An id not in the list leaves the list unchanged.
                    if (it.id == changes.teldeDexOverlay.id) changes.teldeDexOverlay else it
                },
                hasChanges = true
            )
            // Completion markers change no field. They still pass through withOverlayItems, so the
            // list is refreshed.
            TextTeldeDexCompleted -> previousState.copy()
            SymbolOverlayCompleted -> previousState.copy()
            is TextChanged -> previousState.copy(
                selectedTextOverlay = previousState.selectedTextOverlay?.copy(
                    text = (if (changes.textOverlay.id == previousState.selectedTextOverlay.id) changes.textOverlay else previousState.selectedTextOverlay).text
                )
            ).replaceSelectedOverlays()
            is DialogResult -> previousState.copy(dialog = changes.dialog)
            is DeleteTextOverlayCompleted -> previousState.copy()
            is TeldeDexAssetDownloaded -> previousState.copy(
                lowerThirds = previousState.lowerThirds.map {
                    // Matching is by asset id. Entries whose lower third has no asset never match
                    // and are kept unchanged.
                    if (it.teldeDex.asset?.id == changes.asset.id) {
                        val teldeDex = it.teldeDex.copy(asset = changes.asset)
                        // Only a completed download re-parses the local file. Any other status
                        // keeps the animation already held, and the non-null assertion requires
                        // one of the two to be present.
                        val animation = (if (changes.asset.downloadStatusType == SyncStatusType.COMPLETED) {
                            LottieTextEditor.instance.parseJsonFile(changes.asset.localFile).toString()
                        } else {
                            it.jsonAnimation
                        })!!
                        it.copy(teldeDex = teldeDex, jsonAnimation = animation)
                    } else it
                }
            )
            is SymbolAssetDownloaded -> previousState.copy(
                symbols = previousState.symbols.map {
                    if (it.symbol.asset?.id == changes.asset.id) it.copy(symbol = it.symbol.copy(asset = changes.asset)) else it
                }
            )
            // actionTitle is set on every scene load and cleared once shown, so the title shows
            // once per loaded scene.
            ActionTitleShown -> previousState.copy(actionTitle = false)
            is TeldeDexCompleted -> previousState.copy()
            is DeleteSymbolOverlayCompleted -> previousState.copy()
            is RefreshSelectedOverlays -> previousState.copy().replaceSelectedOverlays()
            is AddTextOverlay -> previousState.copy().addNewTextOverlay().replaceSelectedOverlays()
            is OpenSymbolOverlayResult -> previousState.copy(
                overlayType = OverlayType.SYMBOL,
                selectedSymbolOverlay = changes.symbolOverlay
            ).replaceSelectedOverlays()
            is OverlayLoadResult -> previousState.copy(multimedia = changes.value)
        }.withOverlayItems()

        return currentState
    }

    private fun OverlayFullViewState.addNewTextOverlay(): OverlayFullViewState {
        // This requires a loaded scene. The new overlay lasts for the untrimmed scene duration.
        val sceneId = scene!!.sceneOverlay.id
        // The first loaded font is the default. It is null if fonts have not loaded, and the
        // overlay is then created without a font.
        val selectedFontFamily = fonts.firstOrNull()
        val textOverlay = TextOverlay.createNewTextOverlay(sceneId, selectedFontFamily?.font).copy(
            endTime = scene.durationWithoutTrim,
        )
        // The new overlay is both selected and appended last, so the editor opens on it.
        return copy(
            selectedTextOverlay = textOverlay,
            textOverlays = textOverlays + textOverlay.listOfOne(),
        )
    }

    /**
     * Selected overlays are edited as copies. This writes them back into their lists by id, so the
     * list and the canvas show the edit.
     */
    private fun OverlayFullViewState.replaceSelectedOverlays(): OverlayFullViewState {
        val updatedOverlays = textOverlays.map { if (it.id == selectedTextOverlay?.id) selectedTextOverlay else it }
        val updatedSymbolOverlays = symbolOverlays.map { if (it.id == selectedSymbolOverlay?.id) selectedSymbolOverlay else it }
        return copy(
            textOverlays = updatedOverlays,
            symbolOverlays = updatedSymbolOverlays
        )
    }

    private fun OverlayFullViewState.withOverlayItems(): OverlayFullViewState {
        // The combined list keeps this order: text overlays, then lower thirds, then symbols.
        val items = textOverlays.map { TextModel(it) } + teldeDexOverlays.map { TeldeDexListModel(it) } + symbolOverlays.map { SymbolListModel(it) }
        return copy(items = items)
    }

    /**
     * Selection flags are derived only from selectedTextOverlay. They must be recomputed after
     * each change to that overlay or to a loaded option list.
     */
    private fun OverlayFullViewState.withSelectionStates(): OverlayFullViewState {
        return copy(
            fonts = fonts.map { it.copy(selected = it.font.id == selectedTextOverlay?.font?.id) },
            fontSizes = fontSizes.map { it.copy(selected = it.textSize == selectedTextOverlay?.textSize) },
            backgroundColors = backgroundColors.map { it.copy(selected = it.color == selectedTextOverlay?.backgroundColor) },
            textColors = textColors.map { it.copy(selected = it.color == selectedTextOverlay?.textColor) },
            horizontalAlignments = horizontalAlignments.map { if (it.alignment == selectedTextOverlay?.horizontalGravity) it.copy(selected = true) else it.copy(selected = false) },
            verticalAlignments = verticalAlignments.map { it.copy(selected = it.alignment == selectedTextOverlay?.verticalGravity) }
        )
    }
}
