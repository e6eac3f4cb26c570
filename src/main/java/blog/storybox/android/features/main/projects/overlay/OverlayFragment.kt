/*
 * Serves as the view of a scene editor's overlay screen. It turns button clicks, drags, typing,
 * adapter selections and fragment results into Rx streams for the injected SceneEditorViewModel,
 * and it draws each OverlayFullViewState it gets back by refilling the adapters and scrolling the
 * pickers. Each overlay view in overlayFrame carries its model in a view tag: data_tag holds a
 * TextOverlay and aperture_tag holds a SymbolOverlay. Most streams read that tag and emit a copy
 * of the model with new values. Results from other screens come in on the shared
 * fragmentResultSubject and are split by request code and idle state.
 */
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
import app.binding.syncOverlayViews
import app.overlay.list.TextModel
import app.overlay.list.TeldeDexModel
import blog.selmetec.android.features.main.MainFragment
import blog.selmetec.android.ui.common.WheelPickerLayoutManager
import blog.selmetec.android.features.main.projects.overlay.OverlayFragmentBase
import app.databinding.OverlayFragmentBinding
import app.listitem.ListItemModel
import blog.selmetec.data.cdm.asset.Symbol
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.entity.common.Orientation
import app.color.picker.ColorListAdapter
import com.squareup.picasso.Picasso
import app.decoration.BottomSpacingDecoration
import editor.scene.OverlayFragmentArgs
import editor.scene.OverlayFullViewState
import editor.scene.OverlayView
import editor.scene.SceneEditorViewModel
import editor.scene.TextProperty
import app.graphics.distinctRawTextChanges
import app.rx.signals.FontAdapter
import app.rx.signals.FontFamilyModel
import fontsize.FontSizeAdapter
import fontsize.FontSizeModel
import app.color.picker.ColorModel
import app.state2.ItemState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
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
import app.overlay.list.SymbolModel
import com.jakewharton.rxbinding4.view.clicks

class OverlayFragment : OverlayFragmentBase(LayoutIds.fragment_overlay), OverlayView {

    /**
     * Besides receiving the streams, the presenter is read directly by overlayTypeSelections,
     * which needs its current state at each click.
     */
    @Inject override lateinit var presenter: SceneEditorViewModel

    /**
     * The two alignment adapters, and the two color adapters below, are separate injected
     * instances of one type. Each is bound to its own list in onViewReady, and its subject feeds
     * its own selection stream.
     */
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
    @Inject lateinit var picasso: Picasso
    /**
     * Results from other screens arrive here as ItemState values. Every result stream below casts
     * each item to ItemState before filtering, so any other item type fails with a
     * ClassCastException.
     */
    @Inject lateinit var fragmentResultSubject: PublishSubject<Any>
    /**
     * Clicks on the menu item found in onPrepareOptionsMenu are pushed here and exposed by
     * menuActionClicks.
     */
    private val actionSubject by lazy { PublishSubject.create<Any>() }
    /**
     * backPressedCallback emits into this subject, and backPresses hands it to the presenter.
     */
    private val resultSubject by lazy { PublishSubject.create<Any>() }
    /**
     * These arguments supply only sceneId, which onCreated reads once.
     */
    private val viewModel: OverlayFragmentArgs by navArgs()
    private val overlayBinding get() = binding as OverlayFragmentBinding
    /**
     * This is lazy, so requireContext runs only on first use, once the fragment is attached. It
     * lays out colorList, and its selectionSubject drives fontSizeSelections.
     */
    private val wheelLayoutManager by lazy { WheelPickerLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }
    /**
     * The same snap helper is attached to colorList and passed to centerOnPosition, so
     * programmatic centering and user scrolling snap the same way.
     */
    private val snapHelper by lazy { LinearSnapHelper() }

    /**
     * The callback is enabled from construction. It does not pop the screen itself: it emits Unit
     * so the presenter decides what going back means.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            resultSubject.onNext(Unit)
        }
    }

    /**
     * Each of the six buttons maps to one fixed TextProperty. distinctUntilChanged drops a repeat
     * of the same property, so clicks on flipButton, flipButton, mirrorButton emit FONT_FAMILY and
     * then FONT_SIZE only.
     */
    override fun textPropertyClicks(): Observable<TextProperty> =
        overlayBinding.flipButton.clicks().map { TextProperty.FONT_FAMILY }
            .mergeWith(overlayBinding.mirrorButton.clicks().map { TextProperty.FONT_SIZE })
            .mergeWith(overlayBinding.rotateButton.clicks().map { TextProperty.TEXT_COLOR })
            .mergeWith(overlayBinding.undoButton.clicks().map { TextProperty.BACKGROUND_COLOR })
            .mergeWith(overlayBinding.shareButton.clicks().map { TextProperty.HORIZONTAL_ALIGNMENT })
            .mergeWith(overlayBinding.helpButton.clicks().map { TextProperty.VERTICAL_ALIGNMENT })
            .distinctUntilChanged()

    override fun backPresses(): Observable<Any> = resultSubject

    /**
     * This casts to app.events3.SymbolModel, not the imported app.overlay.list.SymbolModel used by
     * the timeline streams.
     */
    override fun symbolSelections(): Observable<Symbol> = symbolsAdapter.subject.map { (it as app.events3.SymbolModel).symbol }

    /**
     * Clicks on the item with id ViewIds.subjectView, from the menu inflated in
     * onCreateOptionsMenu, are forwarded into actionSubject.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(ViewIds.subjectView)
            .clicks()
            .subscribe(actionSubject)
    }

    /**
     * A result passes only if it is idle and carries the lower_third_request_code index. Unlike
     * the option-menu results, there is no ListItemModel title check, and the payload itself is
     * the TeldeDexOverlay.
     */
    override fun teldeDexResults(): Observable<TeldeDexOverlay> =
        fragmentResultSubject.filter {
            val state = (it as ItemState)
            state.total == ItemState.stateIdle && state.index == resources.getInteger(IntegerIds.lower_third_request_code)
        }
            .map { (it as ItemState).payload as TeldeDexOverlay }

    /**
     * Deletes come from two places: the frame's delete control on an EditText child, read through
     * its data_tag, and the timeline's text delete clicks. Deletes on ImageView children go to
     * symbolOverlayDeletes instead.
     */
    override fun textOverlayDeletes(): Observable<TextOverlay> =
        overlayBinding
            .overlayFrame
            .deleteClickedSubject
            .filter { it is EditText }
            .map { it.getTag(ViewIds.data_tag) as TextOverlay }
            .mergeWith(overlayTimelineAdapter.textDeleteClicks.map { (it as TextModel).textOverlay })

    override fun backgroundColorSelections() = backgroundTextColorsAdapter.subject

    override fun teldeDexSelections() = lowerThirdsAdapter.subject

    override fun onViewReady() {
        super.onViewReady()
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called, and
        // menuActionClicks never emits.
        setHasOptionsMenu(true)
        overlayBinding.setFragment(this)
        overlayBinding.thumbnailList.setAdapter(verticalAlignmentAdapter)
        overlayBinding.fontList.setAdapter(horizontalAlignmentAdapter)
        overlayBinding.previewList.setAdapter(textColorsAdapter)
        overlayBinding.layersList.setAdapter(backgroundTextColorsAdapter)
        overlayBinding.filtersList.setAdapter(fontFamilyAdapter)
        overlayBinding.colorList.setAdapter(fontSizeAdapter)
        overlayBinding.stickerList.setAdapter(lowerThirdsAdapter)
        overlayBinding.drawList.setAdapter(symbolsAdapter)
        overlayBinding.shapeList.setAdapter(overlayTimelineAdapter)
        overlayBinding.shapeList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(DimenIds.overlay_list_spacing)))
        // colorList holds the font sizes. It gets the wheel layout manager here, after its adapter
        // is set, so that fontSizeSelections and centerOnPosition work on it.
        overlayBinding.colorList.layoutManager = wheelLayoutManager
        snapHelper.attachToRecyclerView(overlayBinding.colorList)

        // The dispatcher registration is tied to this fragment's lifecycle. The same callback is
        // also handed to the grandparent when it is a MainFragment; otherwise only the dispatcher
        // registration applies.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, backPressedCallback)
        (parentFragment?.parentFragment as? MainFragment)
            ?.bindBackPressedCallback(this, backPressedCallback)
    }

    override fun verticalAlignmentSelections() = verticalAlignmentAdapter.subject

    override fun overlayDragStates(): Observable<*> = overlayBinding.overlayFrame.dragStateSubject

    override fun fontFamilySelections(): Observable<FontFamilyModel> = fontFamilyAdapter.subject

    /**
     * The same pattern is used for the lower-third and text menus below. The result must be idle
     * and match the symbol menu request code, the payload must be a ListItemModel, and only the
     * entry titled StringIds.overlay_option_title passes, carrying the overlay in parcelableData.
     */
    override fun symbolOverlayOptionResults(): Observable<SymbolOverlay> =
        fragmentResultSubject.filter {
            val state = (it as ItemState)
            state.index == resources.getInteger(IntegerIds.symbol_menu_request_code) && state.total == ItemState.stateIdle
        }
            .map { (it as ItemState).payload as ListItemModel }
            .filter { it.title == StringIds.overlay_option_title }
            .map { it.parcelableData as SymbolOverlay }

    /**
     * distinctUntilChanged sits before the merges, so only repeat frame taps on the same overlay
     * id are dropped. Timeline clicks and edit clicks pass even when repeated. doOnNext then marks
     * the frame child with the matching tag id as selected. If no child matches, find returns null
     * and selectedView is cleared.
     */
    override fun textOverlaySelections(): Observable<TextOverlay> =
        overlayBinding
            .overlayFrame
            .childSelected
            .filter { it is EditText }
            .map { it.getTag(ViewIds.data_tag) as TextOverlay }
            .distinctUntilChanged { textOverlay -> textOverlay.id }
            .mergeWith(overlayTimelineAdapter.textClicks.map { (it as TextModel).textOverlay })
            .mergeWith(overlayTimelineAdapter.textEditClicks.map { (it as TextModel).textOverlay })
            .doOnNext { textOverlay ->
                overlayBinding.overlayFrame.selectedView = (
                    overlayBinding.overlayFrame.children.find {
                        (it.getTag(ViewIds.data_tag) as? TextOverlay)?.id == textOverlay.id
                    }
                )
            }

    override fun horizontalAlignmentSelections() = horizontalAlignmentAdapter.subject

    /**
     * saveButton clicks are what request a new text overlay.
     */
    override fun addTextClicks(): Observable<Unit> = overlayBinding.saveButton.clicks()

    /**
     * The tagged SymbolOverlay is copied with the view's size and position as returned by the
     * frame's getFullHd* methods, converted to Double.
     */
    override fun symbolOverlayPositionChanges(): Observable<SymbolOverlay> =
        overlayBinding
            .overlayFrame
            .positionChangedSubject
            .filter { it is ImageView }
            .map { view ->
                with(view.getTag(ViewIds.aperture_tag) as SymbolOverlay) {
                    // throttleLatest passes the first event at once and then the latest one at the
                    // end of each 150 ms window. A drag therefore sends at most one update per
                    // window, and the final resting position is not lost.
                    copy(
                        width = overlayBinding.overlayFrame.getFullHdWidth(view).toDouble(),
                        height = overlayBinding.overlayFrame.getFullHdHeight(view).toDouble(),
                        positionX = overlayBinding.overlayFrame.getFullHdX(view).toDouble(),
                        positionY = overlayBinding.overlayFrame.getFullHdY(view).toDouble()
                    )
                }
            }
            .throttleLatest(150, TimeUnit.MILLISECONDS)

    override fun teldeDexOptionResults(): Observable<TeldeDexOverlay> =
        fragmentResultSubject.filter {
            val state = (it as ItemState)
            state.index == resources.getInteger(IntegerIds.lower_third_menu_request_code) && state.total == ItemState.stateIdle
        }
            .map { (it as ItemState).payload as ListItemModel }
            .filter { it.title == StringIds.overlay_option_title }
            .map { it.parcelableData as TeldeDexOverlay }

    override fun textOverlayOptionResults(): Observable<TextOverlay> =
        fragmentResultSubject.filter {
            val state = (it as ItemState)
            state.index == resources.getInteger(IntegerIds.text_menu_request_code) && state.total == ItemState.stateIdle
        }
            .map { (it as ItemState).payload as ListItemModel }
            .filter { it.title == StringIds.overlay_option_title }
            .map { it.parcelableData as TextOverlay }

    /**
     * Frame deletes on ImageView children are wrapped in SymbolModel, so both sources emit the
     * timeline's model type.
     */
    override fun symbolOverlayDeletes(): Observable<SymbolModel> =
        overlayTimelineAdapter.symbolDeleteClicks.map { it as SymbolModel }
            .mergeWith(
                overlayBinding
                    .overlayFrame
                    .deleteClickedSubject
                    .filter { it is ImageView }
                    .map {
                        it.getTag(ViewIds.aperture_tag) as SymbolOverlay
                    }
                    .map { SymbolModel(it) }
            )

    override fun teldeDexEdits(): Observable<TeldeDexOverlay> = overlayTimelineAdapter.teldeDexEditClicks.map { (it as TeldeDexModel).teldeDexOverlay }

    override fun textColorSelections() = textColorsAdapter.subject

    /**
     * When parentFragment?.parentFragment is not a MainFragment, the stream is empty and never emits.
     */
    override fun nextClicks(): Observable<Unit> = (parentFragment?.parentFragment as? MainFragment)?.nextClicks ?: Observable.empty()

    /**
     * Timeline delete clicks pass through here without a cast, unlike the other timeline streams.
     */
    override fun teldeDexDeletes() = overlayTimelineAdapter.teldeDexDeleteClicks

    override fun previousClicks(): Observable<Unit> = (parentFragment?.parentFragment as? MainFragment)?.previousClicks ?: Observable.empty()

    /**
     * Each childrenChanged emission is a collection of frame children. switchMap drops the
     * listeners on the previous set and merges one stream per EditText child. The 500 ms debounce
     * means that typing "abc" quickly emits one copy with text "abc" after half a second of quiet.
     */
    override fun textChanges(): Observable<TextOverlay> =
        overlayBinding
            .overlayFrame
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
     * This mirrors textOverlaySelections but uses aperture_tag and ImageView children, with only
     * the timeline's symbolClicks merged in.
     */
    override fun symbolOverlaySelections(): Observable<SymbolOverlay> =
        overlayBinding
            .overlayFrame
            .childSelected
            .filter { it is ImageView }
            .map { it.getTag(ViewIds.aperture_tag) as SymbolOverlay }
            .distinctUntilChanged { symbolOverlay -> symbolOverlay.id }
            .mergeWith(overlayTimelineAdapter.symbolClicks.map { (it as SymbolModel).symbolOverlay })
            .doOnNext { symbolOverlay ->
                overlayBinding.overlayFrame.selectedView = (
                    overlayBinding.overlayFrame.children.find {
                        (it.getTag(ViewIds.aperture_tag) as? SymbolOverlay)?.id == symbolOverlay.id
                    }
                )
            }

    /**
     * Unlike the symbol version, the frame's values are passed as returned, without conversion.
     * distinctUntilChanged after the throttle drops an update equal to the previous one, for
     * example when the view was touched but not moved.
     */
    override fun textOverlayPositionChanges(): Observable<TextOverlay> =
        overlayBinding
            .overlayFrame
            .positionChangedSubject
            .filter { it is EditText }
            .map { view ->
                val overlay = view.getTag(ViewIds.data_tag) as TextOverlay
                with(overlayBinding.overlayFrame) {
                    overlay.copy(
                        textWidth = getFullHdWidth(view),
                        textHeight = getFullHdHeight(view),
                        positionX = getFullHdX(view),
                        positionY = getFullHdY(view)
                    )
                }
            }
            .throttleLatest(150, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()

    /**
     * Each radio button toggles its overlay type against the presenter's state at click time. With
     * LOWER_THIRD selected, stickerRadio emits NONE; with SYMBOL selected, textRadio emits TEXT.
     */
    override fun overlayTypeSelections(): Observable<OverlayType> {
        return overlayBinding.textRadio.clicks().map {
            presenter.getState().selectedOverlayType.let {
                if (it == OverlayType.TEXT) OverlayType.NONE else OverlayType.TEXT
            }
        }.mergeWith(overlayBinding.stickerRadio.clicks().map {
            presenter.getState().selectedOverlayType.let {
                if (it == OverlayType.LOWER_THIRD) OverlayType.NONE else OverlayType.LOWER_THIRD
            }
        }).mergeWith(overlayBinding.drawRadio.clicks().map {
            presenter.getState().selectedOverlayType.let {
                if (it == OverlayType.SYMBOL) OverlayType.NONE else OverlayType.SYMBOL
            }
        }).mergeWith(overlayBinding.shapeRadio.clicks().map {
            presenter.getState().selectedOverlayType.let {
                if (it == OverlayType.LAYER) OverlayType.NONE else OverlayType.LAYER
            }
        })
    }

    /**
     * Every adapter gets a fresh mutable list built from the view state, so the adapters never
     * hold the state's own lists.
     */
    override fun renderViewState(viewState: OverlayFullViewState) {
        stateHolder.state.set(viewState)
        fontSizeAdapter.items = viewState.fontSizes.toMutableList()
        fontFamilyAdapter.items = viewState.fonts.toMutableList()
        textColorsAdapter.items = viewState.textColors.toMutableList()
        backgroundTextColorsAdapter.items = viewState.backgroundColors.toMutableList()
        verticalAlignmentAdapter.items = viewState.verticalAlignments.toMutableList()
        horizontalAlignmentAdapter.items = viewState.horizontalAlignments.toMutableList()
        lowerThirdsAdapter.items = viewState.lowerThirds.toMutableList()
        symbolsAdapter.items = viewState.symbols.toMutableList()
        overlayTimelineAdapter.items = viewState.overlays.toMutableList()
        // Only these four properties cause a scroll. If no item is marked selected, indexOfFirst
        // returns -1, and that value is passed on unchanged.
        when (viewState.scrollToPosition) {
            TextProperty.FONT_FAMILY -> overlayBinding.filtersList.scrollToPosition(
                fontFamilyAdapter
                    .items
                    .indexOfFirst { (it as FontFamilyModel).selected }
            )
            // Font size is centered on the wheel through the snap helper instead of a plain
            // scroll, so the chosen size lands in the middle.
            TextProperty.FONT_SIZE -> wheelLayoutManager.centerOnPosition(
                fontSizeAdapter.items.indexOfFirst { (it as FontSizeModel).selected },
                snapHelper,
                overlayBinding.colorList
            )
            TextProperty.TEXT_COLOR -> overlayBinding.previewList.scrollToPosition(
                textColorsAdapter
                    .items
                    .indexOfFirst { (it as ColorModel).selected }
            )
            TextProperty.BACKGROUND_COLOR -> overlayBinding.layersList.scrollToPosition(
                backgroundTextColorsAdapter
                    .items
                    .indexOfFirst { (it as ColorModel).selected }
            )
            else -> {
                // No operation
            }
        }
        // The toolbar title changes only when both scene and project are present and the
        // grandparent is a MainFragment.
        if (viewState.scene != null && viewState.project != null) {
            (parentFragment?.parentFragment as? MainFragment)?.setToolbarTitle(viewState.title)
        }
        // Clearing removes every overlay view from the frame and then re-syncs the container with
        // no overlays. Orientation falls back to LANDSCAPE when there is no project.
        if (viewState.removeAllOverlays) {
            overlayBinding.overlayFrame.removeAllViews()
            overlayBinding.overlayContainer.syncOverlayViews(null, viewState.project?.orientation ?: Orientation.LANDSCAPE, false)
        }
    }

    /**
     * This menu provides the ViewIds.subjectView item that onPrepareOptionsMenu looks up.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.menu_overlay, menu)
    }

    /**
     * take(1) makes only the first resume emit the scene id, so later resumes do not reload the
     * scene.
     */
    override fun onCreated() = createOnResumeEvents().map { viewModel.sceneId }.take(1)

    /**
     * selectionSubject emits the child view the wheel settled on. Its adapter position picks the
     * FontSizeModel, and its textSize is emitted. distinctUntilChanged skips settling again on the
     * same size.
     */
    override fun fontSizeSelections(): Observable<Int> =
        wheelLayoutManager
            .selectionSubject
            .map {
                (fontSizeAdapter.items[overlayBinding.colorList.getChildAdapterPosition(it)] as FontSizeModel).textSize
            }
            .distinctUntilChanged()
}
