package blog.selmetec.android.features.main.projects.fenvotra

import app.scene2.SceneVideoAdapter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.navigation.fragment.navArgs
import app.R
import blog.selmetec.android.features.main.MainFragment
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.scrollChangeEvents
import extensions.createOnResumeEvents
import extensions.userScrolling
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.roundToLong
import app.listitem.ListItemModel
import app.navigation.ProjectActions
import permissions.RxPermissions
import permissions.mediaPermissions
import permissions.storagePermissions
import result.FragmentResult
import fenvotra.ListItemIdPredicate
import app.fenvotra.FenvoTraFragmentArgs
import app.fenvotra.FenvoTraFullViewState
import app.fenvotra.FenvoTraView
import app.fenvotra.SceneEditorViewModel

class FenvoTraFragment : FenvoTraFragmentBase(R.layout.fragment_scene_details), FenvoTraView {

    @Inject override lateinit var presenter: SceneEditorViewModel
    private val viewModel by navArgs<FenvoTraFragmentArgs>()
    @Inject lateinit var adapter: SceneVideoAdapter
    @Inject lateinit var navigator: ProjectActions
    @Inject lateinit var rxPermission: RxPermissions
    @Inject lateinit var fragmentResult: PublishSubject<FragmentResult>

    override fun onViewReady() {
        super.onViewReady()
        binding.fragment = this
        setHasOptionsMenu(true)
        binding.trackList.adapter = adapter
        // The video player is muted. render seeks audioPlayer to the same position as the video.
        binding.videoPlayer.setVolume(0f)
    }

    override fun onTitleChanged() = deleteSubject
    /**
     * switchMap drops a pending permission request if another description option arrives first.
     */
    override fun onDescriptionChanged(): Observable<Scene> = optionsResult
        .filter(ListItemIdPredicate(R.id.option_description)).map { it.parcelable as Scene }
        .switchMap { scene -> rxPermission.request(*storagePermissions.toTypedArray()).map { scene } }
        .doOnNext {
            navigator.setProgress(R.integer.progress_request)
        }

    /**
     * Emits the scene id on every resume, so the presenter gets a fresh load request each time the
     * screen returns.
     */
    override fun onCreated(): Observable<ObjectIdParcelable> = createOnResumeEvents().map { viewModel.sceneId }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_scene_details, menu)
    }

    override fun onDurationChanged(): Observable<SceneContent> = fragmentResult
        .filter { it.index == resources.getInteger(R.integer.request_scene_content_options) && it.total == FragmentResult.STATE_IDLE }
        .map { it.payload as ListItemModel }
        .filter { it.title == R.id.option_duration }
        .map { it.parcelable as SceneContent }

    override fun onTagsChanged() = binding.lut.clicks()
    override fun onNavigateUp(): Observable<Scene> = optionsResult
        .filter(ListItemIdPredicate(R.id.option_navigate_up)).map { it.parcelable as Scene }
        .switchMap { scene -> rxPermission.request(*storagePermissions.toTypedArray()).map { scene } }
        .doOnNext {
            navigator.selectItem(R.integer.select_item_request)
        }

    // Scroll offset in pixels converted to a timeline position in microseconds
    override fun onScrollChanged() = binding.scroller.scrollChangeEvents().map { (it.scrollX.toDouble() / binding.roleView.oneSecondSize * 1_000_000).roundToLong() }.distinctUntilChanged()
    override fun onRefresh(): Observable<Long> = binding.videoPlayer.progressChange
    override fun onErrorDismissed() = binding.videoPlayer.playbackErrors()
    /**
     * Record FAB clicks and the record option are both mapped to Unit so they can merge. Only
     * granted media permissions pass, and the scene id comes from nav args.
     */
    override fun onBookmarkClicks() = binding.recordFab.clicks().mergeWith(optionsResult.filter(ListItemIdPredicate(R.id.option_record)).map { it.parcelable as Scene }.map { })
            .switchMap { rxPermission.request(*mediaPermissions.toTypedArray()) }
            .filter { it }
            .map { viewModel.sceneId }

    override fun onOverlayClicks() = binding.overlay.clicks()
    override fun onEditClicks() = adapter.subject
    override fun onVirtualBackgroundClicks() = binding.virtualBackground.clicks()
    override fun onBackClicks() = optionsResult
            .filter(ListItemIdPredicate(R.id.option_back)).map { it.parcelable as Scene }

    override fun onScrollStopped(): Observable<Scene> = optionsResult
            .filter(ListItemIdPredicate(R.id.option_scroll_stopped)).map { it.parcelable as Scene }

    override fun onTutorialClicks() = binding.tutorialFab.clicks()
    override fun onImageClicks(): Observable<Scene> = optionsResult.filter(ListItemIdPredicate(R.id.option_image)).map { it.parcelable as Scene }
    override fun onPauseClicks(): Observable<Long> = binding.roleView.viewDraggedSubject
    override fun onShareClicks(): Observable<Scene> = optionsResult.filter(ListItemIdPredicate(R.id.option_share)).map { it.parcelable as Scene }
    override fun onOptionsClicks() = binding.optionsFab.clicks()
    override fun onTrimVideoClicks() = binding.trimVideo.clicks()
    override fun onSaveClicks() = binding.scroller.userScrolling()
    /**
     * Unlike the option streams, this one does not require STATE_IDLE. Any result with the delete
     * confirmation code counts.
     */
    override fun onDeleteClicks(): Observable<Unit> = fragmentResult
        .filter { it.index == resources.getInteger(R.integer.request_delete_confirmation) }
        .map { }

    override fun onSceneSelected() = binding.videoPlayer.playbackCompleted
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The first item of menu_scene_details is the one render shows or hides.
        val item = menu.getItem(0)
        this.deleteMenuItem = item
        // Menu clicks feed deleteSubject, which onTitleChanged exposes. The subject is lazy, so
        // the presenter can subscribe before the menu exists.
        deleteMenuItem.clicks().subscribe(deleteSubject)
    }

    private lateinit var deleteMenuItem: MenuItem

    // Items picked in the scene options bottom sheet
    private val optionsResult by lazy {
        // Only idle results from the scene options request pass. Other sheets share
        // fragmentResult.
        fragmentResult
            .filter { it.index == resources.getInteger(R.integer.request_scene_options) && it.total == FragmentResult.STATE_IDLE }
            .map { it.payload as ListItemModel }
    }

    private val deleteSubject by lazy {
        PublishSubject.create<Unit>()
    }

    override fun render(viewState: FenvoTraFullViewState) {
        showError(viewState.error)
        stateHolder().stateView.render(viewState)

        // deleteMenuItem must be set by onPrepareOptionsMenu before render runs, or the lateinit
        // access throws.
        deleteMenuItem.isVisible = viewState.takes.isNotEmpty()
        adapter.setItems(viewState.takes)

        // The title is set only after both scene and project load. It is skipped silently when the
        // grandparent is not MainFragment.
        if (viewState.scene != null && viewState.project != null) {
            (parentFragment?.parentFragment as? MainFragment)?.setToolbarTitle(viewState.title)
        }

        // Playback pauses while the user drags the timeline.
        if (viewState.isUserScrolling) {
            binding.videoPlayer.pause()
        }

        // Both players seek to the same microsecond position, and only when paused with a new
        // seek.
        if(!viewState.isPlaying && viewState.seekChanged) {
            binding.videoPlayer.seekTo(viewState.seekToUs)
            binding.audioPlayer.seekTo(viewState.seekToUs)
        }
    }
}
