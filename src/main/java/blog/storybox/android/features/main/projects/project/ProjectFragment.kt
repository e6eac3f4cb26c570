/*
 * Connects the project screen to its presenter as a set of Rx event streams, and renders the
 * presenter's view state back onto the scene list and the toolbar. Events come from four sources:
 * the scene adapter's own streams, swipe and drag callbacks on the list, toolbar menu views wired
 * in onPrepareOptionsMenu, and the injected fragmentResult subject. Other screens fill
 * fragmentResult, and the lazy result streams split it by request code. The presenter subscribes
 * to the get methods, and renderViewState pushes menu state, user counts and list items back out.
 */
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
import app.listitem.ListItemModel
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding4.view.clicks
import app.databinding.FragmentProjectBinding
import app.decoration.GridSpacingDecoration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.scene.model.SceneModel
import javax.inject.Inject
import app.navigation.ProjectActions
import com.tbruyelle.rxpermissions3.RxPermissions
import permission.RxPermissionGroups
import project.ItemIdFilter
import app.project.actions.ProjectFragmentArgs
import project.ProjectPresenter
import app.project.actions.ProjectView
import app.project.actions.ProjectFullViewState
import app.graphics.RecyclerViewHelper
import resources.R
import app.state2.ItemState
import app.rx.bindings.createOnResumeEvents
import app.scene.list.SceneAdapter
import blog.selmetec.android.features.main.projects.project.ProjectFragmentBase
import touch.ReArrangeCallback
import touch.SwipeCallback

class ProjectFragment : ProjectFragmentBase(
    R.layout.fragment_project
), ProjectView {

    @Inject
    override lateinit var presenter: ProjectPresenter

    /**
     * Shared bus that carries results for every request code, so each stream built on it filters
     * by index and keeps only entries whose total is ItemState.stateIdle.
     */
    @Inject
    lateinit var fragmentResult: PublishSubject<ItemState>

    @Inject
    lateinit var scenesAdapter: SceneAdapter

    @Inject
    lateinit var rxPermission: RxPermissions

    @Inject
    lateinit var navigator: ProjectActions

    private var usersCountView: MaterialTextView? = null

    private var usersLayout: LinearLayout? = null

    private var ownerIcon: AppCompatImageView? = null

    private var shareMenuItem: MenuItem? = null

    private var addUserMenuItem: MenuItem? = null

    private val args: ProjectFragmentArgs by navArgs()

    private val projectBinding get() = binding as FragmentProjectBinding

    /**
     * Bridge subjects for the toolbar views. onPrepareOptionsMenu subscribes view clicks into them
     * and the get methods hand the subjects to the presenter, so the presenter's subscription
     * outlives a rebuilt menu.
     */
    private val menuClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private val shareClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private val addUserClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private val usersClickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    /**
     * Only SceneModel rows can be swiped, and getHeaderClicks and getHighlightChanges rely on that
     * for their casts.
     */
    private val swipeCallback = SwipeCallback({ it is SceneModel })

    /**
     * Every row may be dragged. dragHelper is a field rather than being built in onViewReady,
     * because getNoteEvents also starts drags on it.
     */
    private val sceneItemSource = ReArrangeCallback({ true })

    private val dragHelper = ItemTouchHelper(sceneItemSource)

    /**
     * Each result stream keeps ItemStates whose index equals the request code read from resources
     * and whose total is ItemState.stateIdle, then casts the payload. Any producer using this code
     * must send a ListItemModel, or the cast throws and errors the stream. resources is read for
     * each event, which needs the fragment to be attached.
     */
    private val sceneOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.index == resources.getInteger(R.integer.scene_options_request_code) && it.total == ItemState.stateIdle
        }.map {

            it.payload as ListItemModel
        }
    }

    /**
     * Filters the opener/closer options code. getHighlightChanges, getUserEvents and
     * getExpandEvents merge it with the scene options stream.
     */
    private val openerCloserOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.index == resources.getInteger(R.integer.opener_closer_options_request_code) && it.total == ItemState.stateIdle
        }.map {

            it.payload as ListItemModel
        }
    }

    /**
     * Feeds seven streams: getProjectUpdates, getGalleryItems, getZoomChanges, getLoadEvents,
     * getOpenRequests, getRefreshEvents and getScrollEvents. Each of them keeps one option id.
     */
    private val addSceneOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.index == resources.getInteger(R.integer.add_scene_options_request_code) && it.total == ItemState.stateIdle
        }.map {

            it.payload as ListItemModel
        }
    }

    /**
     * Only getErrorEvents reads this stream, and it keeps option_consent.
     */
    private val consentOptionsResult: Observable<ListItemModel> by lazy {

        fragmentResult.filter {

            it.index == resources.getInteger(R.integer.consent_options_request_code) && it.total == ItemState.stateIdle
        }.map {

            it.payload as ListItemModel
        }
    }

    /**
     * The payload here must be a Boolean. getTaps keeps true and getValidationErrors keeps false,
     * so each result reaches exactly one of them.
     */
    private val navigationResult: Observable<Boolean> by lazy {

        fragmentResult.filter {

            it.index == resources.getInteger(R.integer.navigation_request_code) && it.total == ItemState.stateIdle
        }.map {

            it.payload as Boolean
        }
    }

    private val renderSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    /**
     * The callback is created enabled and nothing here disables it. Once onViewReady registers it,
     * back presses reach it instead of the dispatcher's default handling, and each one becomes a
     * getDeleteRequests event.
     */
    private var backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {

            renderSubject.onNext(Unit)
        }
    }

    /**
     * The scene is read from the option's parcelableData, so the add-scene screen must put a Scene
     * there for option_update.
     */
    override fun getProjectUpdates(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_update)
        ).map {

            it.parcelableData as Scene
        }
    }

    /**
     * Emits the nav-arg project id on every resume, so each return to the screen sends it again.
     */
    override fun getShareRequests(): Observable<ObjectIdParcelable> {

        return createOnResumeEvents().map {

            args.projectId
        }
    }

    /**
     * Emits true when the adapter reports that a title edit started and false when one ended, in
     * arrival order.
     */
    override fun getTitleChanges(): Observable<Boolean> {

        return scenesAdapter.titleEditStarts().map {

            true
        }.mergeWith(
            scenesAdapter.titleEditEnds().map {

                false
            }
        )
    }

    /**
     * After a comment option, the scene permission group is requested. The scene passes on once
     * the request answers, because the map does not read the grant result. flatMap keeps an
     * earlier request running if another comment arrives.
     */
    override fun getCommentClicks(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_comment)
        ).map {

            it.parcelableData as Scene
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

    /**
     * Item indexes follow the order in R.menu.project: 0 is share, 1 is the users action view and
     * 2 is add user. Reordering that menu moves each listener onto a different view. The fields
     * stored here are what renderViewState updates.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {

        super.onPrepareOptionsMenu(menu)

        val usersMenuView = menu.getItem(1).actionView

        // Item 2's clicks go to menuClickSubject, which getPlayEvents returns. Returning true
        // marks the click as handled.
        addUserMenuItem = menu.getItem(2).setOnMenuItemClickListener {

            menuClickSubject.onNext(Unit)

            true
        }

        ownerIcon = usersMenuView?.findViewById(R.id.add_user_owner_icon)

        usersCountView = usersMenuView?.findViewById(R.id.add_user_users_count)

        usersLayout = usersMenuView?.findViewById(R.id.add_user_users_layout)

        // Each time the menu is prepared, the fresh views are subscribed again. Owner icon clicks
        // go to addUserClickSubject, read by getImageSelections, and users layout clicks go to
        // usersClickSubject, read by getUploadEvents.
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

        // Share view clicks go to shareClickSubject, which getRotationEvents returns.
        shareMenuItem?.actionView?.findViewById<AppCompatImageView>(R.id.project_share)?.clicks()?.subscribe(shareClickSubject)
    }

    override fun getFavoriteToggles(): Observable<Scene> {

        return scenesAdapter.favoriteToggles()
    }

    override fun getGalleryItems(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_gallery_items)
        ).map {

            it.parcelableData as Scene
        }
    }

    override fun getHeaderClicks(): Observable<Scene> {

        // Only scene rows can be swiped (swipeCallback), so the cast holds.
        return swipeCallback.startSwipeSubject.map {

            it as SceneModel
        }.map {

            it.scene
        }
    }

    /**
     * Merges three sources: the highlight scene option, the opener highlight option, and the end
     * of a swipe on a scene row.
     */
    override fun getHighlightChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_highlight)
        ).map {

            it.parcelableData as Scene
        }.mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_opener_highlight)
            ).map {

                it.parcelableData as Scene
            }
        ).mergeWith(
            swipeCallback.endSwipeSubject.map {

                it as SceneModel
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

    /**
     * Short and long clicks on a scene feed the same stream, so the presenter cannot tell them
     * apart.
     */
    override fun getNavigationEvents(): Observable<Scene> {

        return scenesAdapter.sceneClicks().mergeWith(
            scenesAdapter.sceneLongClicks()
        )
    }

    /**
     * Wires the list to the adapter, the swipe helper and dragHelper, then registers backCallback.
     * attachToRecyclerView detaches a helper from any earlier list, so the reused dragHelper
     * follows each new list.
     */
    override fun onViewReady() {

        super.onViewReady()

        setHasOptionsMenu(true)

        projectBinding.setFragment(this)

        projectBinding.projectList.adapter = scenesAdapter

        ItemTouchHelper(
            swipeCallback
        ).attachToRecyclerView(
            projectBinding.projectList
        )

        // Caps how far a row can be swiped right, in pixels taken from the dimension resource.
        swipeCallback.setMaxSwipeRight(
            resources.getDimensionPixelSize(
                R.dimen.max_swipe_right
            )
        )

        dragHelper.attachToRecyclerView(
            projectBinding.projectList
        )

        projectBinding.projectList.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimension(
                    R.dimen.divider_visibility
                ), 1
            )
        )

        RecyclerViewHelper.configure(
            projectBinding.projectList
        )

        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backCallback
        )

    }

    override fun getPageChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_page)
        ).map {

            it.parcelableData as Scene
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

            it.parcelableData as Scene
        }
    }

    override fun getValidationErrors(): Observable<Unit> {

        return navigationResult.filter {

            !it
        }.map {

            Unit
        }
    }

    /**
     * Clicks on the binding's addButton, passed on unchanged.
     */
    override fun getWarnings(): Observable<Unit> {

        return projectBinding.addButton.clicks()
    }

    /**
     * Matches project_request_code results that are either not idle, or idle with the reset
     * option. The || short-circuits, so the payload is cast only for idle results. A non-idle
     * result passes, and an idle option_reset result passes. An idle result with any other option
     * is dropped here, though getExitRequests still gets it. map resets the adapter once per
     * subscriber.
     */
    override fun getWidthChanges(): Observable<Unit> {

        return fragmentResult.filter { options ->

            options.index == resources.getInteger(R.integer.project_request_code) &&
                (options.total != ItemState.stateIdle || (options.payload as ListItemModel).title == R.string.option_reset)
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

            it.parcelableData as Scene
        }
    }

    override fun getBackPresses(): Observable<Unit> {

        return scenesAdapter.backPresses()
    }

    /**
     * Emits the nav-arg preview flag on every resume.
     */
    override fun getBannerClicks(): Observable<Boolean> {

        return createOnResumeEvents().map {

            args.preview
        }
    }

    /**
     * Any idle result with the cancel code counts, and its payload is never read.
     */
    override fun getCancelRequests(): Observable<Unit> {

        return fragmentResult.filter { options ->

            options.index == resources.getInteger(R.integer.cancel_request_code) && options.total == ItemState.stateIdle
        }.map {

            Unit
        }
    }

    override fun getCreations(): Observable<ReArrangeCallback.SwapPayload> {

        // One event per swap of two neighbouring rows while a scene is dragged.
        return sceneItemSource.movedSubject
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

            it.parcelableData as Scene
        }
    }

    override fun getGestureEvents(): Observable<Unit> {

        return fragmentResult.filter { options ->

            options.index == resources.getInteger(R.integer.sensor_request_code) && options.total == ItemState.stateIdle
        }.map {

            Unit
        }
    }

    /**
     * Each record click asks for RECORD_AUDIO. Only a grant passes, so a denial emits nothing.
     */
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

        return projectBinding.secondaryButton.clicks()
    }

    override fun getGridChanges(): Observable<Scene> {

        return scenesAdapter.hintEvents()
    }

    /**
     * Image results whose payload is not a Scene are dropped by the is check before the cast.
     */
    override fun getItemClicks(): Observable<Scene> {

        return fragmentResult.filter { options ->

            options.index == resources.getInteger(R.integer.image_request_code) && options.total == ItemState.stateIdle
        }.filter {

            it.payload is Scene
        }.map {

            it.payload as Scene
        }
    }

    override fun getLoadEvents(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_load)
        ).map {

            it.parcelableData as Scene
        }
    }

    override fun getNameChanges(): Observable<Unit> {

        return fragmentResult.filter { options ->

            options.index == resources.getInteger(R.integer.page_request_code) && options.total == ItemState.stateIdle
        }.map {

            Unit
        }
    }

    /**
     * A drag can start in two ways. A touch on a row's drag handle passes that holder straight to
     * dragHelper, and the move option finds the scene's row by id. Both paths emit Unit after the
     * attempt.
     */
    override fun getNoteEvents(): Observable<Unit> {

        return scenesAdapter.dragHandleTouches().doOnNext {

            dragHelper.startDrag(it)
        }.map {

            Unit
        }.mergeWith(
            sceneOptionsResult.filter(
                ItemIdFilter(R.string.option_move)
            ).map {

                it.parcelableData as Scene
            }.doOnNext { scene ->

                val list = projectBinding.projectList

                // Adapter position of the chosen scene, or -1 when it is not listed
                val position = scenesAdapter.items.indexOfFirst {

                    it is SceneModel && it.scene.id == scene.id
                }

                // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
                // an off-screen scene starts no drag but Unit is still emitted. The same option
                // also reaches getViewChanges.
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

    /**
     * switchMap drops a pending permission request when a newer pick-video option arrives.
     * navigator.hideStep runs after the request answers, whatever the grant result.
     */
    override fun getOpenRequests(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_pick_video)
        ).map {

            it.parcelableData as Scene
        }.switchMap { scene ->

            rxPermission.request(
                *RxPermissionGroups.mediaPermissions().toTypedArray()
            ).map {

                scene
            }
        }.doOnNext {

            navigator.hideStep(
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
     * Applies one view state in this order: error, stored state, menu views, then the list. The
     * menu fields stay null until onPrepareOptionsMenu has run, and until then these updates are
     * skipped and not replayed before the next render.
     */
    override fun renderViewState(viewState: ProjectFullViewState) {

        showErrorSnackbar(viewState.error)

        // A NullPointerException error also clears the adapter before the new items are submitted
        // below.
        if (viewState.error is NullPointerException) {

            scenesAdapter.reset()
        }

        stateHolder.state.set(viewState)

        shareMenuItem?.isVisible = viewState.shouldShowUploadButton

        // The add-user item is disabled when there is no project.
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

        // Counts every user entry, duplicates included, and falls back to "1" when project or
        // users is null.
        usersCountView?.text = viewState.project?.users?.count()?.toString() ?: "1"

        // The layout is visible only when there is more than one distinct user and the project has
        // owner permissions. With users A, A and B, the text is "3" and there are two distinct
        // users, so an owner sees the layout and others do not. With a null project the count is
        // 1, so the layout is gone.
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

            it.parcelableData as Scene
        }
    }

    override fun getRotationEvents(): Observable<Unit> {

        return shareClickSubject
    }

    /**
     * Works like getOpenRequests for the record-video option, but calls navigator.selectItem with
     * the recorder code rather than hideStep.
     */
    override fun getScrollEvents(): Observable<Scene> {

        return addSceneOptionsResult.filter(
            ItemIdFilter(R.string.option_record_video)
        ).map {

            it.parcelableData as Scene
        }.switchMap { scene ->

            rxPermission.request(
                *RxPermissionGroups.mediaPermissions().toTypedArray()
            ).map {

                scene
            }
        }.doOnNext {

            navigator.selectItem(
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

    /**
     * Merges four streams: portrait and landscape from both the scene and the opener/closer
     * results. Only the scene is emitted, so which orientation was chosen is not carried.
     */
    override fun getUserEvents(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_portrait)
        ).map {

            it.parcelableData as Scene
        }.mergeWith(
            sceneOptionsResult.filter(
                ItemIdFilter(R.string.option_landscape)
            ).map {

                it.parcelableData as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_portrait)
            ).map {

                it.parcelableData as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_landscape)
            ).map {

                it.parcelableData as Scene
            }
        )
    }

    /**
     * Uses the same option_move results that getNoteEvents uses to start a drag, passed on here as
     * the scene.
     */
    override fun getViewChanges(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_move)
        ).map {

            it.parcelableData as Scene
        }
    }

    override fun getWindowEvents(): Observable<Unit> {

        return projectBinding.dashedTitle.clicks()
    }

    /**
     * Idle project_request_code results that carry a ListItemModel. An option_reset result arrives
     * here as well as at getWidthChanges.
     */
    override fun getExitRequests(): Observable<ListItemModel> {

        return fragmentResult.filter { options ->

            options.index == resources.getInteger(R.integer.project_request_code) && options.total == ItemState.stateIdle
        }.filter {

            it.payload is ListItemModel
        }.map {

            it.payload as ListItemModel
        }
    }

    /**
     * Merges expand and collapse from both option sources. As in getUserEvents, which of the two
     * was picked is not carried.
     */
    override fun getExpandEvents(): Observable<Scene> {

        return sceneOptionsResult.filter(
            ItemIdFilter(R.string.option_expand)
        ).map {

            it.parcelableData as Scene
        }.mergeWith(
            sceneOptionsResult.filter(
                ItemIdFilter(R.string.option_collapse)
            ).map {

                it.parcelableData as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_expand)
            ).map {

                it.parcelableData as Scene
            }
        ).mergeWith(
            openerCloserOptionsResult.filter(
                ItemIdFilter(R.string.option_collapse)
            ).map {

                it.parcelableData as Scene
            }
        )
    }
}
