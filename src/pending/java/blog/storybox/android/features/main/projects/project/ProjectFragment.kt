package blog.storybox.android.features.main.projects.project

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import blog.storybox.android.features.main.MainFragment
import blog.storybox.android.ui.common.dialog.bottomsheet.list.adapter.ListItemModel
import blog.storybox.data.cdm.project.scene.Scene
import blog.storybox.data.common.ObjectIdParcelable
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding4.view.clicks
import app.databinding.FragmentProjectBinding
import app.decoration.DividerItemDecoration2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import items.SceneItem
import javax.inject.Inject
import navigation.Navigator
import permission.RxPermission
import permission.RxPermissionGroups
import project.ItemIdFilter
import app.project.actions.ProjectFragmentArgs
import project.ProjectPresenter
import project.ProjectView
import project.ProjectViewState
import app.graphics.RecyclerViewHelper
import resources.R
import result.FragmentResult
import rxlifecycle.createOnResumeEvents
import scenes.ScenesAdapter
import touch.DragCallback
import touch.SwipeCallback

/**
 * Adapts the screen to ProjectView. Most getters build a fresh stream from adapter callbacks, menu
 * clicks, swipes or fragment results, and the presenter subscribes to them. render() then pushes
 * each resulting state back onto the views and the list.
 */
class ProjectFragment : BaseProjectFragment<FragmentProjectBinding>(
    R.layout.fragment_project
), ProjectView {

    @Inject
    override lateinit var presenter: ProjectPresenter

    @Inject
    lateinit var fragmentResult: PublishSubject<FragmentResult>

    @Inject
    lateinit var scenesAdapter: ScenesAdapter

    @Inject
    lateinit var rxPermission: RxPermission

    @Inject
    lateinit var navigator: Navigator

    private var usersCountView: MaterialTextView? = null

    private var usersLayout: LinearLayout? = null

    private var ownerIcon: AppCompatImageView? = null

    private var shareMenuItem: MenuItem? = null

    private var addUserMenuItem: MenuItem? = null

    private val args: ProjectFragmentArgs by navArgs()

    private val menuClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private val shareClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private val addUserClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private val usersClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private val swipeCallback = SwipeCallback { true }

    private val sceneItemSource = DragCallback { true }

    private val dragHelper = ItemTouchHelper(sceneItemSource)

    /**
     * By lazy, so that resources is read only once the fragment is attached, not at construction.
     * Only results with this request code and an OK result pass. Their data must be a
     * ListItemModel, or the cast throws inside the stream.
     */
    private val sceneOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.requestCode == resources.getInteger(R.integer.scene_options_request_code) && it.resultCode == FragmentResult.resultOk
        }.map {

            it.data as ListItemModel
        }
    }

    private val openerCloserOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.requestCode == resources.getInteger(R.integer.opener_closer_options_request_code) && it.resultCode == FragmentResult.resultOk
        }.map {

            it.data as ListItemModel
        }
    }

    private val addSceneOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.requestCode == resources.getInteger(R.integer.add_scene_options_request_code) && it.resultCode == FragmentResult.resultOk
        }.map {

            it.data as ListItemModel
        }
    }

    private val consentOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.requestCode == resources.getInteger(R.integer.consent_options_request_code) && it.resultCode == FragmentResult.resultOk
        }.map {

            it.data as ListItemModel
        }
    }

    /**
     * Same filtering as the option streams, but the data is a Boolean: true feeds getTaps and
     * false feeds getValidationErrors.
     */
    private val navigationResult: Observable<Boolean> by lazy {

        fragmentResult.filter {

            it.requestCode == resources.getInteger(R.integer.navigation_request_code) && it.resultCode == FragmentResult.resultOk
        }.map {

            it.data as Boolean
        }
    }

    private val renderSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    /**
     * Enabled from the start, so every back press is consumed here and only reaches the presenter
     * through getDeleteRequests. The default back navigation does not run while it stays enabled.
     */
    private var backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {

            renderSubject.onNext(Unit)
        }
    }

    override fun getProjectUpdates(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_update)
        ).map {

            it.payload as Scene
        }
    }

    override fun getShareRequests(): Observable<ObjectIdParcelable> {

        // Emits the project id again on every resume, not once per fragment.
        return createOnResumeEvents(this).map {

            args.projectId
        }
    }

    override fun getTitleChanges(): Observable<Boolean> {

        return scenesAdapter.titleEditStarts().map {

            true
        }.mergeWith(
            scenesAdapter.titleEditEnds().map {

                false
            }
        )
    }

    override fun getCommentClicks(): Observable<Scene> {

        // The scene is emitted once the permission request emits, whatever value it emits.
        // getGroupChanges, by contrast, drops results that are not granted.
        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_comment)
        ).map {

            it.payload as Scene
        }.flatMap { data ->

            rxPermission.request(
                *RxPermissionGroups.scenePermissions().toTypedArray()
            ).map {

                data
            }
        }
    }

    override fun getDeleteRequests(): Observable<Unit> {

        return renderSubject
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        super.onPrepareOptionsMenu(menu)

        // Menu items are looked up by position: 0 is share, 1 is the users action view, 2 is add
        // user. Reordering R.menu.project changes which views these fields hold.
        val usersMenuView = menu.getItem(1).actionView

        addUserMenuItem = menu.getItem(2).setOnMenuItemClickListener {

            menuClickSubject.onNext(Unit)

            true
        }

        ownerIcon = usersMenuView?.findViewById(R.id.add_user_owner_icon)

        usersCountView = usersMenuView?.findViewById(R.id.add_user_users_count)

        usersLayout = usersMenuView?.findViewById(R.id.add_user_users_layout)

        // Clicks are forwarded into long-lived subjects, so the presenter's subscriptions keep
        // working when the menu views are recreated.
        usersMenuView
            ?.findViewById<AppCompatImageView>(R.id.add_user_owner_icon)
            ?.let {

                it.clicks()

            }?.subscribe(
                addUserClickSubject
            )

        usersMenuView
            ?.findViewById<LinearLayout>(R.id.add_user_users_layout)
            ?.let {

                it.clicks()

            }?.subscribe(
                usersClickSubject
            )

        shareMenuItem = menu.getItem(0)

        shareMenuItem?.actionView?.findViewById<AppCompatImageView>(R.id.project_share)?.clicks()?.subscribe(shareClickSubject)
    }

    override fun getFavoriteToggles(): Observable<Scene> {

        return scenesAdapter.favoriteToggles()
    }

    override fun getGalleryItems(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_gallery_items)
        ).map {

            it.payload as Scene
        }
    }

    override fun getHeaderClicks(): Observable<Scene> {

        // Every swiped item must be a SceneItem, or the cast throws.
        return swipeCallback.headerSwipes().map {

            it as SceneItem
        }.map {

            it.scene
        }
    }

    override fun getHighlightChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_highlight)
        ).map {

            it.payload as Scene
        }.mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_opener_highlight)
            ).map {

                it.payload as Scene
            }
        ).mergeWith(
            swipeCallback.highlightSwipes().map {

                it as SceneItem
            }.map {

                it.scene
            }
        )
    }

    override fun getImageSelections(): Observable<Unit> {

        return addUserClickSubject
    }

    override fun getKeyboardEvents(): Observable<Scene> {

        return scenesAdapter.keyboardEvents()
    }

    override fun getNavigationEvents(): Observable<Scene> {

        return scenesAdapter.sceneClicks().mergeWith(
            scenesAdapter.sceneLongClicks()
        )
    }

    override fun onViewReady() {

        super.onViewReady()

        // The adapter is set before the touch helpers are attached. Two helpers are used: the
        // swipe one lives only here, while dragHelper stays a field so that drags can be started
        // from code.
        setHasOptionsMenu(true)

        binding.fragment = this

        binding.list.adapter = scenesAdapter

        ItemTouchHelper(
            swipeCallback
        ).attachToRecyclerView(
            binding.list
        )

        swipeCallback.setMaxSwipeRight(
            resources.getDimensionPixelSize(
                R.dimen.max_swipe_right
            )
        )

        dragHelper.attachToRecyclerView(
            binding.list
        )

        binding.list.addItemDecoration(
            DividerItemDecoration2(
                resources.getDimension(
                    R.dimen.divider_visibility
                ), 1
            )
        )

        RecyclerViewHelper.configure(
            binding.list
        )

        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed. It is also handed to a MainFragment two levels up, when there is
        // one.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backCallback
        )

        (parentFragment?.parentFragment as? MainFragment)?.bindBackPressedCallback(
            this,
            backCallback
        )
    }

    override fun getPageChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_page)
        ).map {

            it.payload as Scene
        }
    }

    override fun getTaps(): Observable<Unit> {

        return navigationResult.filter {

            it
        }.map {

            Unit
        }
    }

    override fun getVisibilityChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_visibility)
        ).map {

            it.payload as Scene
        }
    }

    override fun getValidationErrors(): Observable<Unit> {

        return navigationResult.filter {

            !it
        }.map {

            Unit
        }
    }

    override fun getWarnings(): Observable<Unit> {

        return binding.render.clicks()
    }

    override fun getWidthChanges(): Observable<Unit> {

        // Fires on a cancelled or non-OK project result, or on an OK result whose option is reset.
        // The OK check is evaluated first, so the ListItemModel cast only runs on OK results. Each
        // match resets the adapter as a side effect of map.
        return fragmentResult.filter { options ->

            options.requestCode == resources.getInteger(R.integer.project_request_code) &&
                (options.resultCode != FragmentResult.resultOk || (options.data as ListItemModel).titleRes == R.string.option_reset)
        }.map {

            scenesAdapter.reset()
        }
    }

    override fun getWindowInsets(): Observable<Any> {

        return scenesAdapter.windowInsets()
    }

    override fun getYields(): Observable<Unit> {

        return scenesAdapter.yieldEvents()
    }

    override fun getZoomChanges(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_zoom)
        ).map {

            it.payload as Scene
        }
    }

    override fun getBackPresses(): Observable<Unit> {

        return scenesAdapter.backPresses()
    }

    override fun getBannerClicks(): Observable<Boolean> {

        return createOnResumeEvents(this).map {

            args.showBanner
        }
    }

    override fun getCancelRequests(): Observable<Unit> {

        return fragmentResult.filter { options ->

            options.requestCode == resources.getInteger(R.integer.cancel_request_code) && options.resultCode == FragmentResult.resultOk
        }.map {

            Unit
        }
    }

    override fun getCreations(): Observable<Unit> {

        // Only emissions where the drag callback reports false become events.
        return sceneItemSource.dragEvents().filter {

            !it
        }.map {

            Unit
        }
    }

    override fun getErrorEvents(): Observable<Unit> {

        return consentOptionsResult.filter(
            ItemIdFilter(R.string.option_consent)
        ).map {

            Unit
        }
    }

    override fun getFocusChanges(): Observable<Any> {

        return scenesAdapter.focusChanges()
    }

    override fun getFilterChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_filter)
        ).map {

            it.payload as Scene
        }
    }

    override fun getGestureEvents(): Observable<Unit> {

        return fragmentResult.filter { options ->

            options.requestCode == resources.getInteger(R.integer.sensor_request_code) && options.resultCode == FragmentResult.resultOk
        }.map {

            Unit
        }
    }

    override fun getGroupChanges(): Observable<Unit> {

        return scenesAdapter.recordClicks().flatMap {

            rxPermission.request(
                "android.permission.RECORD_AUDIO"
            ).filter { granted ->

                granted
            }.map {

                Unit
            }
        }
    }

    override fun getHeightChanges(): Observable<Unit> {

        return binding.upload.clicks()
    }

    override fun getHintEvents(): Observable<Scene> {

        return scenesAdapter.hintEvents()
    }

    override fun getItemClicks(): Observable<Scene> {

        // Results whose data is not a Scene are dropped silently here, while the option streams
        // cast and would throw.
        return fragmentResult.filter { options ->

            options.requestCode == resources.getInteger(R.integer.image_request_code) && options.resultCode == FragmentResult.resultOk
        }.map {

            it.data
        }.filter {

            it is Scene
        }.map {

            it as Scene
        }
    }

    override fun getLoadEvents(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_load)
        ).map {

            it.payload as Scene
        }
    }

    override fun getNameChanges(): Observable<Unit> {

        return fragmentResult.filter { options ->

            options.requestCode == resources.getInteger(R.integer.page_request_code) && options.resultCode == FragmentResult.resultOk
        }.map {

            Unit
        }
    }

    override fun getNoteEvents(): Observable<Unit> {

        // The drag starts in doOnNext, so handle touches start drags only while the presenter is
        // subscribed.
        return scenesAdapter.dragHandleTouches().doOnNext {

            dragHelper.startDrag(it)
        }.map {

            Unit
        }.mergeWith(
            sceneOptionsResult.filter(
                ItemIdFilter(R.string.option_move)
            ).map {

                // Both this stream and getViewChanges listen for option_move, so one selection
                // both starts a drag and emits a view change.
                it.payload as Scene
            }.doOnNext { scene ->

                val list = binding.list

                // Adapter position of the chosen scene, or -1 when it is not listed
                val position = scenesAdapter.items.indexOfFirst {

                    it is SceneItem && it.scene.id == scene.id
                }

                // When the scene's row is off screen it has no view holder, so nothing happens and
                // no drag starts.
                list.findViewHolderForAdapterPosition(
                    position
                )?.let {

                    dragHelper.startDrag(it)
                }
            }.map {

                Unit
            }
        )
    }

    override fun getOpenRequests(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_pick_video)
        ).map {

            // switchMap drops a pending permission request when a newer pick arrives. The gallery
            // opens after the request emits, whatever its value.
            it.payload as Scene
        }.switchMap { scene ->

            rxPermission.request(
                *RxPermissionGroups.mediaPermissions().toTypedArray()
            ).map {

                scene
            }
        }.doOnNext {

            navigator.openGallery(
                R.integer.gallery_request_code
            )
        }
    }

    override fun getOptionEvents(): Observable<Scene> {

        return scenesAdapter.optionEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(
            R.menu.project,
            menu
        )
    }

    override fun getPlayEvents(): Observable<Unit> {

        return menuClickSubject
    }

    override fun getQueueChanges(): Observable<Scene> {

        return scenesAdapter.queueChanges()
    }

    /**
     * Runs on every state. The menu fields stay null until onPrepareOptionsMenu has run, which is
     * why they are updated with safe calls.
     */
    override fun render(viewState: ProjectViewState) {

        showMessage(viewState.error)

        // A NullPointerException carried as the state error also clears the adapter, before the
        // items are resubmitted below.
        if (viewState.error is NullPointerException) {

            scenesAdapter.reset()
        }

        viewModel.viewState.set(viewState)

        shareMenuItem?.isVisible = viewState.shareVisible

        addUserMenuItem?.isEnabled = viewState.project?.hasOwnerPermissions() ?: false

        ownerIcon?.visibility = viewState.project?.let {

            when (it.hasOwnerPermissions()) {

                true -> {

                    View.VISIBLE
                }

                else -> {

                    View.GONE
                }
            }

        } ?: View.GONE

        // Counts every user entry, including repeats, and shows "1" when there is no project. For
        // example, users [a, a, b] show "3".
        usersCountView?.text = viewState.project?.users?.count()?.toString() ?: "1"

        // The layout is shown only when there is more than one distinct user and the project
        // grants owner permissions. With [a, a, b] there are 2 distinct users, so an owner sees
        // it. With [a, a] it stays hidden.
        usersLayout?.visibility = when ((viewState.project?.users?.distinctBy { it.user }?.count() ?: 1) > 1) {

            true -> {

                viewState.project?.let {

                    when (it.hasOwnerPermissions()) {

                        true -> {

                            View.VISIBLE
                        }

                        else -> {

                            View.GONE
                        }
                    }

                } ?: View.GONE
            }

            else -> {

                View.GONE
            }
        }

        scenesAdapter.submitItems(
            viewState.items
        )
    }

    override fun getRefreshEvents(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_refresh)
        ).map {

            it.payload as Scene
        }
    }

    override fun getRotationEvents(): Observable<Unit> {

        return shareClickSubject
    }

    override fun getScrollEvents(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_record_video)
        ).map {

            // As with the gallery, a newer pick replaces a pending permission request. The
            // recorder opens after the request emits.
            it.payload as Scene
        }.switchMap { scene ->

            rxPermission.request(
                *RxPermissionGroups.mediaPermissions().toTypedArray()
            ).map {

                scene
            }
        }.doOnNext {

            navigator.openRecorder(
                R.integer.recorder_request_code
            )
        }
    }

    override fun getTextChanges(): Observable<CharSequence> {

        return scenesAdapter.textChanges()
    }

    override fun getUploadEvents(): Observable<Unit> {

        return usersClickSubject
    }

    override fun getUserEvents(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_portrait)
        ).map {

            it.payload as Scene
        }.mergeWith(
            sceneOptionsResult.filter(
                ItemIdFilter(R.string.option_landscape)
            ).map {

                it.payload as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_portrait)
            ).map {

                it.payload as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_landscape)
            ).map {

                it.payload as Scene
            }
        )
    }

    override fun getViewChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_move)
        ).map {

            it.payload as Scene
        }
    }

    override fun getWindowEvents(): Observable<Unit> {

        return binding.projectTitle.clicks()
    }

    override fun getExitRequests(): Observable<ListItemModel> {

        // Shares its request code with getWidthChanges, so an OK reset result reaches both
        // streams.
        return fragmentResult.filter { options ->

            options.requestCode == resources.getInteger(R.integer.project_request_code) && options.resultCode == FragmentResult.resultOk
        }.map {

            it.data
        }.filter {

            it is ListItemModel
        }.map {

            it as ListItemModel
        }
    }

    override fun getExpandEvents(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_expand)
        ).map {

            it.payload as Scene
        }.mergeWith(
            sceneOptionsResult.filter(
                ItemIdFilter(R.string.option_collapse)
            ).map {

                it.payload as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_expand)
            ).map {

                it.payload as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_collapse)
            ).map {

                it.payload as Scene
            }
        )
    }
}
