package blog.storybox.android.features.main.projects.overlay

import android.view.Menu
import android.view.MenuInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import alignment.AlignmentAdapter
import app.binding.TeldeDexOverlayBindings
import blog.storybox.android.features.main.MainFragment
import blog.storybox.android.ui.common.WheelPickerLayoutManager
import blog.storybox.android.ui.common.dialog.bottomsheet.list.adapter.ListItemModel
import blog.storybox.data.cdm.asset.Symbol
import blog.storybox.data.cdm.project.scene.TeldeDexOverlay
import blog.storybox.data.cdm.project.scene.OverlayType
import blog.storybox.data.cdm.project.scene.SymbolOverlay
import blog.storybox.data.cdm.project.scene.TextOverlay
import blog.storybox.data.entity.common.Orientation
import app.color.picker.ColorListAdapter
import com.squareup.picasso.q_2
import app.decoration.BottomSpacingDecoration
import editor.scene.OverlayFragmentArgs
import editor.scene.OverlayFullViewState
import editor.scene.OverlayView
import editor.scene.SceneEditorViewModel
import editor.scene.TextProperty
import extensions.distinctRawTextChanges
import app.rx.signals.FontAdapter
import app.rx.signals.FontFamilyModel
import fontsize.FontSizeAdapter
import app.state2.ItemState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lifecycleevents.createOnResumeEvents
import app.talvalia.TeldeDexAdapter
import app.navigation.ProjectActions
import res.DimenIds
import res.IntegerIds
import app.injection.LayoutIds
import res.MenuIds
import app.injection.StringIds
import app.injection.ViewIds
import app.events3.SymbolAdapter
import app.overlay.list.OverlayListAdapter
import timeline.SymbolModel
import viewevents.clicks
import viewevents.menuItemClicks

class OverlayFragment : OverlayFragmentBase(LayoutIds.fragment_overlay), OverlayView {

    @Inject override lateinit var presenter: SceneEditorViewModel

    @Inject lateinit var verticalAlignmentAdapter: AlignmentAdapter
    @Inject lateinit var horizontalAlignmentAdapter: AlignmentAdapter
    @Inject lateinit var textColorsAdapter: ColorListAdapter
    @Inject lateinit var backgroundTextColorsAdapter: ColorListAdapter
    @Inject lateinit var fontFamilyAdapter: FontAdapter
    @Inject lateinit var fontSizeAdapter: FontSizeAdapter
    @Inject lateinit var lowerThirdsAdapter: TeldeDexAdapter
    @Inject lateinit var symbolsAdapter: SymbolAdapter
    @Inject lateinit var viewStateStore: ProjectActions
    @Inject lateinit var overlayTimelineAdapter: OverlayListAdapter
    @Inject lateinit var cameraController: q_2
    @Inject lateinit var fragmentResult: PublishSubject<Any>
    private val actionSubject by lazy { PublishSubject.create<Any>() }
    private val resultSubject by lazy { PublishSubject.create<Any>() }
    /**
     * Navigation arguments; sceneId is read from here in onCreated.
     */
    private val viewModel: OverlayFragmentArgs by navArgs()
    private val wheelLayoutManager by lazy { WheelPickerLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }
    private val snapHelper by lazy { LinearSnapHelper() }

    /**
     * Enabled from the start, so back presses are not handled by default navigation while it is
     * registered. They go to resultSubject and the presenter decides what to do.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            resultSubject.onNext(Unit)
        }
    }

    /**
     * A second click on the same property icon is dropped until a different property is clicked.
     */
    override fun textPropertyClicks(): Observable<TextProperty> =
        binding.fontIcon.clicks().map { TextProperty.FONT_FAMILY }
            .mergeWith(binding.fontSize.clicks().map { TextProperty.FONT_SIZE })
            .mergeWith(binding.color.clicks().map { TextProperty.TEXT_COLOR })
            .mergeWith(binding.backgroundColor.clicks().map { TextProperty.BACKGROUND_COLOR })
            .mergeWith(binding.textGravity.clicks().map { TextProperty.HORIZONTAL_ALIGNMENT })
            .mergeWith(binding.verticalTextGravity.clicks().map { TextProperty.VERTICAL_ALIGNMENT })
            .distinctUntilChanged()

    override fun backPresses(): Observable<Any> = resultSubject

    override fun symbolSelections(): Observable<Symbol> = symbolsAdapter.subject.map { it.symbol }

    /**
     * The subject subscribes directly to the menu item clicks. If that stream completes,
     * actionSubject completes too.
     */
    override fun D5(menu: Menu) {
        super.D5(menu)
        menu.findItem(ViewIds.subjectView)
            .menuItemClicks()
            .subscribe(actionSubject)
    }

    /**
     * Every item on fragmentResult must be an ItemState, or the cast fails. Only idle results
     * carrying this request code pass.
     */
    override fun teldeDexResults(): Observable<TeldeDexOverlay> =
        fragmentResult.filter {
            val state = (it as ItemState)
            state.total == ItemState.stateIdle && state.index == resources.getInteger(IntegerIds.lower_third_request_code)
        }
            .map { (it as ItemState).payload as TeldeDexOverlay }

    /**
     * Text views on the canvas are EditTexts tagged under data_tag; symbols are ImageViews tagged
     * under aperture_tag.
     */
    override fun textOverlayDeletes(): Observable<TextOverlay> =
        binding
            .textAndSymbolOverlay
            .deleteClickedSubject
            .filter { it is EditText }
            .map { it.getTag(ViewIds.data_tag) as TextOverlay }
            .mergeWith(overlayTimelineAdapter.textDeleteClicks.map { it.textOverlay })

    override fun backgroundColorSelections() = backgroundTextColorsAdapter.subject

    override fun teldeDexSelections() = lowerThirdsAdapter.subject

    override fun setupViews() {
        super.setupViews()
        v6(true)
        binding.setFragment(this)
        binding.thumbnailList.setAdapter(verticalAlignmentAdapter)
        binding.fontList.setAdapter(horizontalAlignmentAdapter)
        binding.previewList.setAdapter(textColorsAdapter)
        binding.backgroundColorsList.setAdapter(backgroundTextColorsAdapter)
        binding.filtersList.setAdapter(fontFamilyAdapter)
        binding.fontSizeList.setAdapter(fontSizeAdapter)
        binding.stickerList.setAdapter(lowerThirdsAdapter)
        binding.drawList.setAdapter(symbolsAdapter)
        binding.shapeList.setAdapter(overlayTimelineAdapter)
        binding.shapeList.j(BottomSpacingDecoration(resources.getDimension(DimenIds.overlay_list_spacing)))
        binding.fontSizeList.layoutManager = wheelLayoutManager
        // The snap helper is also passed to centerOnPosition when the font size is scrolled into
        // view.
        snapHelper.attachToRecyclerView(binding.fontSizeList)

        m6().X()
            .h(this, backPressedCallback)
        (s4()?.s4() as? MainFragment)
            ?.bindBackPressedCallback(this, backPressedCallback)
    }

    override fun verticalAlignmentSelections() = verticalAlignmentAdapter.subject

    override fun overlayDragStates(): Observable<*> = binding.textAndSymbolOverlay.dragStateSubject

    override fun fontFamilySelections(): Observable<FontFamilyModel> = fontFamilyAdapter.subject

    /**
     * Menu results are told apart by request code. Only the item titled overlay_option_title
     * passes, and its parcelableData must be a SymbolOverlay.
     */
    override fun symbolOverlayOptionResults(): Observable<SymbolOverlay> =
        fragmentResult.filter {
            val state = (it as ItemState)
            state.index == resources.getInteger(IntegerIds.symbol_menu_request_code) && state.total == ItemState.stateIdle
        }
            .map { (it as ItemState).payload as ListItemModel }
            .filter { it.title == StringIds.overlay_option_title }
            .map { it.parcelableData as SymbolOverlay }

    /**
     * distinctUntilChanged by id applies only to canvas taps, before the merge. Tapping the same
     * text twice on the canvas emits once, but timeline clicks always emit.
     */
    override fun textOverlaySelections(): Observable<TextOverlay> =
        binding
            .textAndSymbolOverlay
            .childSelected
            .filter { it is EditText }
            .map { it.getTag(ViewIds.data_tag) as TextOverlay }
            .distinctUntilChanged { textOverlay -> textOverlay.id }
            .mergeWith(overlayTimelineAdapter.textClicks.map { it.textOverlay })
            .mergeWith(overlayTimelineAdapter.textEditClicks.map { it.textOverlay })
            .doOnNext { textOverlay ->
                binding.textAndSymbolOverlay.setSelectedView(
                    binding.textAndSymbolOverlay.children.find {
                        (it.getTag(ViewIds.data_tag) as? TextOverlay)?.id == textOverlay.id
                    }
                )
            }

    override fun horizontalAlignmentSelections() = horizontalAlignmentAdapter.subject

    override fun addTextClicks(): Observable<Unit> = binding.ivAddText.clicks()

    /**
     * Canvas views are converted to full HD coordinates before being stored. throttleLatest keeps
     * at most one value per 150 ms and always keeps the latest. A drag sending 60 events a second
     * yields about seven.
     */
    override fun symbolOverlayPositionChanges(): Observable<SymbolOverlay> =
        binding
            .textAndSymbolOverlay
            .positionChangedSubject
            .filter { it is ImageView }
            .map { view ->
                with(view.getTag(ViewIds.aperture_tag) as SymbolOverlay) {
                    copy(
                        width = binding.textAndSymbolOverlay.getFullHdWidth(view).toDouble(),
                        height = binding.textAndSymbolOverlay.getFullHdHeight(view).toDouble(),
                        x = binding.textAndSymbolOverlay.getFullHdX(view),
                        y = binding.textAndSymbolOverlay.getFullHdY(view)
                    )
                }
            }
            .throttleLatest(150, TimeUnit.MILLISECONDS)

    override fun teldeDexOptionResults(): Observable<TeldeDexOverlay> =
        fragmentResult.filter {
            val state = (it as ItemState)
            state.index == resources.getInteger(IntegerIds.lower_third_menu_request_code) && state.total == ItemState.stateIdle
        }
            .map { (it as ItemState).payload as ListItemModel }
            .filter { it.title == StringIds.overlay_option_title }
            .map { it.parcelableData as TeldeDexOverlay }

    override fun textOverlayOptionResults(): Observable<TextOverlay> =
        fragmentResult.filter {
            val state = (it as ItemState)
            state.index == resources.getInteger(IntegerIds.text_menu_request_code) && state.total == ItemState.stateIdle
        }
            .map { (it as ItemState).payload as ListItemModel }
            .filter { it.title == StringIds.overlay_option_title }
            .map { it.parcelableData as TextOverlay }

    /**
     * Timeline deletes already arrive as SymbolModel, so canvas deletes are wrapped to match.
     */
    override fun symbolOverlayDeletes(): Observable<SymbolModel> =
        overlayTimelineAdapter.symbolDeleteClicks
            .mergeWith(
                binding
                    .textAndSymbolOverlay
                    .deleteClickedSubject
                    .filter { it is ImageView }
                    .map {
                        it.getTag(ViewIds.aperture_tag) as SymbolOverlay
                    }
                    .map { SymbolModel(it) }
            )

    override fun teldeDexEdits(): Observable<TeldeDexOverlay> = overlayTimelineAdapter.teldeDexEditClicks.map { it.teldeDexOverlay }

    override fun textColorSelections() = textColorsAdapter.subject

    /**
     * When s4()?.s4() is not a MainFragment, the stream is empty and never emits.
     */
    override fun nextClicks(): Observable<Unit> = (s4()?.s4() as? MainFragment)?.nextClicks ?: Observable.empty()

    override fun teldeDexDeletes() = overlayTimelineAdapter.teldeDexDeleteClicks

    override fun previousClicks(): Observable<Unit> = (s4()?.s4() as? MainFragment)?.previousClicks ?: Observable.empty()

    /**
     * Each emission of childrenChanged restarts the watchers, so only the EditTexts currently on
     * the canvas are observed. Each field is debounced on its own: a change is sent only after
     * typing pauses for 500 ms.
     */
    override fun textChanges(): Observable<TextOverlay> =
        binding
            .textAndSymbolOverlay
            .childrenChanged
            .switchMap {
                Observable.merge(
                    it.filterIsInstance<EditText>()
                        .map { text ->
                            text.distinctRawTextChanges()
                                .debounce(500, TimeUnit.MILLISECONDS)
                                .map { newText ->
                                    (text.getTag(ViewIds.data_tag) as TextOverlay).copy(text = newText)
                                }
                        }
                )
            }

    override fun menuActionClicks(): Observable<Any> = actionSubject

    /**
     * Works like textOverlaySelections, but symbols are ImageViews tagged under aperture_tag
     * instead of data_tag.
     */
    override fun symbolOverlaySelections(): Observable<SymbolOverlay> =
        binding
            .textAndSymbolOverlay
            .childSelected
            .filter { it is ImageView }
            .map { it.getTag(ViewIds.aperture_tag) as SymbolOverlay }
            .distinctUntilChanged { symbolOverlay -> symbolOverlay.id }
            .mergeWith(overlayTimelineAdapter.symbolClicks.map { it.symbolOverlay })
            .doOnNext { symbolOverlay ->
                binding.textAndSymbolOverlay.setSelectedView(
                    binding.textAndSymbolOverlay.children.find {
                        (it.getTag(ViewIds.aperture_tag) as? SymbolOverlay)?.id == symbolOverlay.id
                    }
                )
            }

    /**
     * Same throttling as for symbols. Copies identical to the previous one are then dropped.
     */
    override fun textOverlayPositionChanges(): Observable<TextOverlay> =
        binding
            .textAndSymbolOverlay
            .positionChangedSubject
            .filter { it is EditText }
            .map { view ->
                val overlay = view.getTag(ViewIds.data_tag) as TextOverlay
                with(binding.textAndSymbolOverlay) {
                    overlay.copy(
                        width = getFullHdWidth(view),
                        height = getFullHdHeight(view),
                        x = getFullHdX(view),
                        y = getFullHdY(view)
                    )
                }
            }
            .throttleLatest(150, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()

    /**
     * Each button toggles its type: tapping the type that is already selected switches back to
     * NONE. The presenter state is read at click time and must be an OverlayFullViewState.
     */
    override fun overlayTypeSelections(): Observable<OverlayType> {
        return binding.freeText.clicks().map {
            (presenter.state as OverlayFullViewState).selectedOverlayType.let {
                if (it == OverlayType.TEXT) OverlayType.NONE else OverlayType.TEXT
            }
        }.mergeWith(binding.teldeDex.clicks().map {
            (presenter.state as OverlayFullViewState).selectedOverlayType.let {
                if (it == OverlayType.LOWER_THIRD) OverlayType.NONE else OverlayType.LOWER_THIRD
            }
        }).mergeWith(binding.symbols.clicks().map {
            (presenter.state as OverlayFullViewState).selectedOverlayType.let {
                if (it == OverlayType.SYMBOL) OverlayType.NONE else OverlayType.SYMBOL
            }
        }).mergeWith(binding.layers.clicks().map {
            (presenter.state as OverlayFullViewState).selectedOverlayType.let {
                if (it == OverlayType.LAYER) OverlayType.NONE else OverlayType.LAYER
            }
        })
    }

    /**
     * Adapters are filled before scrolling, so indexOfFirst searches the new items. When nothing
     * is selected, indexOfFirst gives -1 and that value is passed on.
     */
    fun renderViewState(viewState: OverlayFullViewState) {
        stateHolder.state().update(viewState)
        fontSizeAdapter.setItems(viewState.fontSizes)
        fontFamilyAdapter.setItems(viewState.fonts)
        textColorsAdapter.setItems(viewState.textColors)
        backgroundTextColorsAdapter.setItems(viewState.backgroundColors)
        verticalAlignmentAdapter.setItems(viewState.verticalAlignments)
        horizontalAlignmentAdapter.setItems(viewState.horizontalAlignments)
        lowerThirdsAdapter.setItems(viewState.lowerThirds)
        symbolsAdapter.setItems(viewState.symbols)
        overlayTimelineAdapter.setItems(viewState.overlays)
        when (viewState.scrollToPosition) {
            TextProperty.FONT_FAMILY -> binding.filtersList.u1(
                fontFamilyAdapter
                    .items
                    .indexOfFirst { it.isSelected }
            )
            // The font size list snaps through the wheel layout manager, so it is centered on the
            // selection rather than scrolled.
            TextProperty.FONT_SIZE -> wheelLayoutManager.centerOnPosition(
                fontSizeAdapter.items.indexOfFirst { it.isSelected },
                snapHelper,
                binding.fontSizeList
            )
            TextProperty.TEXT_COLOR -> binding.previewList.u1(
                textColorsAdapter
                    .items
                    .indexOfFirst { it.isSelected }
            )
            TextProperty.BACKGROUND_COLOR -> binding.backgroundColorsList.u1(
                backgroundTextColorsAdapter
                    .items
                    .indexOfFirst { it.isSelected }
            )
            else -> {
                // No operation
            }
        }
        // The title is set only once both scene and project are loaded.
        if (viewState.scene != null && viewState.project != null) {
            (s4()?.s4() as? MainFragment)?.setToolbarTitle(viewState.title)
        }
        // Clears both the canvas views and the lower-third views. When the project is null, the
        // orientation falls back to LANDSCAPE.
        if (viewState.removeAllOverlays) {
            binding.textAndSymbolOverlay.removeAllViews()
            TeldeDexOverlayBindings.syncOverlayViews(binding.animationContainer, null, viewState.project?.orientation ?: Orientation.LANDSCAPE, false)
        }
    }

    /**
     * Only OverlayFullViewState is accepted; any other state fails the cast.
     */
    override fun render(viewState: Any) = renderViewState(viewState as OverlayFullViewState)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.menu_overlay, menu)
    }

    /**
     * sceneId is emitted only on the first resume; later resumes are ignored.
     */
    override fun onCreated() = createOnResumeEvents().map { viewModel.sceneId }.take(1)

    /**
     * Repeated snaps onto the same size emit once. The snapped position must index into
     * fontSizeAdapter.items.
     */
    override fun fontSizeSelections(): Observable<Int> =
        wheelLayoutManager
            .selectionSubject
            .map {
                fontSizeAdapter.items[binding.fontSizeList.k0(it)].textSize
            }
            .distinctUntilChanged()
}
