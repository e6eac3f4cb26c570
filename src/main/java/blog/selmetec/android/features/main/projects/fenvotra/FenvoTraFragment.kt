/*
 * Connects the scene details screen to its presenter. The stream methods turn UI events into
 * Observables for the presenter, and renderViewState draws the state that comes back. Events come
 * from view clicks, scroll events, the video player's subjects and the track adapter. They also
 * come from one injected PublishSubject of ItemState, which carries results from bottom sheets and
 * other screens and which readers sort by request code and idle state. Option picks that need
 * media or scene permissions go through RxPermissions and continue only once granted.
 */
package blog.selmetec.android.features.main.projects.fenvotra

import app.scene2.SceneVideoAdapter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.navigation.fragment.navArgs
import blog.selmetec.android.R
import app.databinding.FenvoTraBinding
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.scrollChangeEvents
import app.rx.bindings.createOnResumeEvents
import app.rx.bindings.userScrolling
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.roundToLong
import app.listitem.ListItemModel
import app.navigation.ProjectActions
import com.tbruyelle.rxpermissions3.RxPermissions
import permission.RxPermissionGroups
import app.state2.ItemState
import project.ItemIdFilter as ListItemIdPredicate
import app.fenvotra.FenvoTraFragmentArgs
import app.fenvotra.FenvoTraFullViewState
import app.fenvotra.FenvoTraView
import app.fenvotra.SceneEditorViewModel
import blog.selmetec.android.features.main.MainFragment

class FenvoTraFragment : FenvoTraFragmentBase(R.layout.fragment_scene_details), FenvoTraView {

    @Inject override lateinit var presenter: SceneEditorViewModel
    /**
     * viewModel holds this screen's navigation arguments. Its sceneId is what onCreated and
     * onBookmarkClicks emit.
     */
    private val viewModel by navArgs<FenvoTraFragmentArgs>()
    @Inject lateinit var adapter: SceneVideoAdapter
    @Inject lateinit var navigator: ProjectActions
    @Inject lateinit var rxPermission: RxPermissions
    /**
     * This is a shared result channel. Each reader keeps only items whose index equals its
     * request-code integer resource and whose total equals ItemState.stateIdle, then casts the
     * payload.
     */
    @Inject lateinit var fragmentResult: PublishSubject<ItemState>

    override fun onViewReady() {
        super.onViewReady()
        sceneBinding.setFragment(this)
        setHasOptionsMenu(true)
        sceneBinding.trackList.adapter = adapter
        // The video player is muted. The separate audioPlayer is moved to the same position
        // alongside it in renderViewState.
        sceneBinding.videoPlayer.setVolume(0f)
    }

    /**
     * Returns the same lazily made subject that onPrepareOptionsMenu feeds with the first menu
     * item's clicks.
     */
    override fun onTitleChanged() = deleteSubject
    /**
     * Media permissions are asked for on each pick of the description option. switchMap drops a
     * request still pending when a newer pick arrives, and a denial emits nothing. So only granted
     * picks reach the presenter and set the progress.
     */
    override fun onDescriptionChanged(): Observable<Scene> = optionsResult
        .filter(ListItemIdPredicate(R.id.option_description)).map { it.parcelableData as Scene }
        .switchMap { scene -> rxPermission.request(*RxPermissionGroups.mediaPermissions().toTypedArray()).filter { it }.map { scene } }
        .doOnNext {
            navigator.setProgress(R.integer.progress_request)
        }

    /**
     * Emits the scene id from the navigation arguments on every resume, so the presenter hears of
     * the scene again each time the screen comes back.
     */
    override fun onCreated(): Observable<ObjectIdParcelable> = createOnResumeEvents().map { viewModel.sceneId }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_scene_details, menu)
    }

    /**
     * Reads the scene content options sheet rather than the scene options one, keeping only its
     * duration choice.
     */
    override fun onDurationChanged(): Observable<SceneContent> = fragmentResult
        .filter { it.index == resources.getInteger(R.integer.request_scene_content_options) && it.total == ItemState.stateIdle }
        .map { it.payload as ListItemModel }
        .filter { it.title == R.id.option_duration }
        .map { it.parcelableData as SceneContent }

    override fun onTagsChanged() = sceneBinding.lut.clicks()
    /**
     * Uses the same permission gate as onDescriptionChanged. After a grant it asks the navigator
     * to select an item with R.integer.select_item_request.
     */
    override fun onNavigateUp(): Observable<Scene> = optionsResult
        .filter(ListItemIdPredicate(R.id.option_navigate_up)).map { it.parcelableData as Scene }
        .switchMap { scene -> rxPermission.request(*RxPermissionGroups.mediaPermissions().toTypedArray()).filter { it }.map { scene } }
        .doOnNext {
            navigator.selectItem(R.integer.select_item_request)
        }

    // Scroll offset in pixels converted to a timeline position in microseconds
    override fun onScrollChanged() = sceneBinding.scroller.scrollChangeEvents().map { (it.scrollX.toDouble() / sceneBinding.roleView.oneSecondSize * 1_000_000).roundToLong() }.distinctUntilChanged()
    override fun onRefresh(): Observable<Long> = sceneBinding.videoPlayer.progressChange
    override fun onErrorDismissed() = sceneBinding.videoPlayer.playbackErrors()
    /**
     * The record button and the record option both become Unit before merging, so either one
     * starts one scene-permission request. switchMap drops a request still pending when another
     * press comes, and only a grant emits the scene id.
     */
    override fun onBookmarkClicks() = sceneBinding.recordFab.clicks().mergeWith(optionsResult.filter(ListItemIdPredicate(R.id.option_record)).map { it.parcelableData as Scene }.map { })
            .switchMap { rxPermission.request(*RxPermissionGroups.scenePermissions().toTypedArray()) }
            .filter { it }
            .map { viewModel.sceneId }

    override fun onOverlayClicks() = sceneBinding.overlay.clicks()
    /**
     * Edits come straight from the track adapter's subject.
     */
    override fun onEditClicks() = adapter.subject
    override fun onVirtualBackgroundClicks() = sceneBinding.virtualBackground.clicks()
    override fun onBackClicks() = optionsResult
            .filter(ListItemIdPredicate(R.id.option_back)).map { it.parcelableData as Scene }

    override fun onScrollStopped(): Observable<Scene> = optionsResult
            .filter(ListItemIdPredicate(R.id.option_scroll_stopped)).map { it.parcelableData as Scene }

    override fun onTutorialClicks() = sceneBinding.tutorialFab.clicks()
    override fun onImageClicks(): Observable<Scene> = optionsResult.filter(ListItemIdPredicate(R.id.option_image)).map { it.parcelableData as Scene }
    override fun onPauseClicks(): Observable<Scene> = sceneBinding.roleView.viewDraggedSubject
    override fun onShareClicks(): Observable<Scene> = optionsResult.filter(ListItemIdPredicate(R.id.option_share)).map { it.parcelableData as Scene }
    override fun onOptionsClicks() = sceneBinding.optionsFab.clicks()
    override fun onTrimVideoClicks() = sceneBinding.trimVideo.clicks()
    /**
     * Save events are the scroller's user-scrolling stream rather than a button's clicks.
     */
    override fun onSaveClicks() = sceneBinding.scroller.userScrolling()
    /**
     * Only the delete choice of the delete-or-keep sheet counts, as the other sheets' readers take
     * their choice: "keep", or a sheet closed with no choice, keeps the take.
     */
    override fun onDeleteClicks(): Observable<Unit> = fragmentResult
        .filter { it.index == resources.getInteger(R.integer.request_delete_confirmation) && it.total == ItemState.stateIdle }
        .filter { (it.payload as ListItemModel).title == R.string.delete }
        .map { }

    // The scene options sheet's add-background choices.
    override fun onAddBackgroundColor(): Observable<Unit> = optionsResult.filter(ListItemIdPredicate(R.id.option_background_color)).map { }
    override fun onAddBackgroundImage(): Observable<Unit> = optionsResult.filter(ListItemIdPredicate(R.id.option_background_image)).map { }
    override fun onAddBackgroundVideo(): Observable<Unit> = optionsResult.filter(ListItemIdPredicate(R.id.option_background_video)).map { }

    // The virtual-background screen's answer: a picked background (it sends the background's asset).
    override fun onVirtualBackgroundSelected(): Observable<Unit> = fragmentResult
        .filter { it.index == resources.getInteger(R.integer.request_virtual_background) && it.total == ItemState.stateIdle }
        .map { }

    override fun onSceneSelected() = sceneBinding.videoPlayer.playbackCompleted
    override fun isPlaying(): Observable<Boolean> = sceneBinding.videoPlayer.playbackStateSubject
    /**
     * Takes the first menu item as the delete item and pipes its clicks into deleteSubject.
     * renderViewState needs this to have run first, because reading the lateinit deleteMenuItem
     * before then throws.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.getItem(0)
        this.deleteMenuItem = item
        deleteMenuItem.clicks().subscribe(deleteSubject)
    }

    private lateinit var deleteMenuItem: MenuItem

    /**
     * Casts the base class's binding, so it throws if the binding is of another type.
     */
    private val sceneBinding get() = binding as FenvoTraBinding

    // Items picked in the scene options bottom sheet
    private val optionsResult by lazy {
        fragmentResult
            .filter { it.index == resources.getInteger(R.integer.request_scene_options) && it.total == ItemState.stateIdle }
            .map { it.payload as ListItemModel }
    }

    /**
     * Made on first use by onTitleChanged or onPrepareOptionsMenu, whichever comes first. Both
     * then share one instance.
     */
    private val deleteSubject by lazy {
        PublishSubject.create<Unit>()
    }

    /**
     * Errors show as a snackbar, and the whole state is stored in stateHolder before the views are
     * updated.
     */
    override fun renderViewState(viewState: FenvoTraFullViewState) {
        showErrorSnackbar(viewState.error)
        stateHolder.state.set(viewState)

        // Delete shows only while there are takes, and the adapter gets a fresh mutable copy of
        // the take list.
        deleteMenuItem.isVisible = viewState.takes.isNotEmpty()
        adapter.items = viewState.takes.toMutableList<Any>()

        // The title goes to the toolbar only when scene and project are both non-null and the
        // grandparent fragment is a MainFragment.
        if (viewState.scene != null && viewState.project != null) {
            (parentFragment?.parentFragment as? MainFragment)?.setToolbarTitle(viewState.title)
        }

        if (viewState.isUserScrolling) {
            sceneBinding.videoPlayer.pause()
        }

        // Seeks only when playback is stopped and the seek position changed. Video and audio both
        // go to seekToUs in microseconds, so a value of 1,500,000 puts both players 1.5 s in.
        if(!viewState.isPlaying && viewState.seekChanged) {
            sceneBinding.videoPlayer.seekToPosition(viewState.seekToUs)
            sceneBinding.audioPlayer.seekTo(viewState.seekToUs)
        }
    }
}
