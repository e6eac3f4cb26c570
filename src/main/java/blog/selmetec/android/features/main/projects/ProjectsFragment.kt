/*
 * Shows projects in a two-span staggered grid and turns result states from an injected
 * PublishSubject, plus adapter events, into the event streams a ProjectListPresenter consumes.
 * Most results are first narrowed by request code and idle state and unwrapped to a ListItemModel.
 * They are then routed by title to the create, select, search, sort or scroll streams. Delete and
 * rename requests split the adapter's primary subject on the deleted flag. sortByClicks emits the
 * slice of adapter items currently on screen, and expects onViewReady to have attached the adapter
 * before it is called.
 */
package blog.selmetec.android.features.main.projects

import blog.storybox.android.features.main.projects.*

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.decoration.GridSpacingDecoration
import app.graphics.ConsumeAdapterFunction
import app.graphics.ConsumeAllFunction
import app.graphics.RecyclerViewHelper
import app.injection.LayoutIds
import app.injection.StringIds
import app.injection.ViewResourceIds
import app.projects.ProjectListPresenter
import app.projects.ProjectsFullViewState
import app.projects.ProjectsViewEvents
import app.rx.adapter.adapterDataChanges
import app.rx.bindings.createOnResumeEvents
import com.jakewharton.rxbinding4.view.clicks
import app.state2.ItemState
import app.inputdialog.InputResult
import app.events7.ProjectAdapter
import app.events7.ProjectModel
import app.databinding.ProjectsBinding
import app.binding.list.ItemListAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ProjectsFragment : HiltProjectsFragment(StringIds.projectsLayout),
    ProjectsViewEvents {

    @Inject
    override lateinit var presenter: ProjectListPresenter

    @Inject
    lateinit var adapter: ProjectAdapter

    /**
     * A PublishSubject keeps no history, so results emitted before a stream subscribes are never
     * seen by that stream.
     */
    @Inject
    lateinit var fragmentResult: PublishSubject<ItemState>

    /**
     * Built once on first access, then subscribed to separately by every stream that uses it. It
     * keeps only idle states carrying the dialog request code and casts their payload to
     * ListItemModel. The request code is read from resources on each emission, so the fragment
     * must be attached when results arrive.
     */
    private val fragmentResultLazy by lazy {
        fragmentResult
            .filter { it.index == resources.getInteger(LayoutIds.dialogRequestCode) && it.total == ItemState.stateIdle }
            .map(ResultToListItemMapper::toListItem)
    }

    val fragmentResultStream
        get() = fragmentResultLazy

    /**
     * Create, select, search, sort and scroll all read the same unwrapped items; each item reaches
     * only the streams whose title constant it equals.
     */
    override fun createClicks(): Observable<ProjectModel> = fragmentResultStream
        .filter(StateFilterCreate::matchesCreate)
        .map(StateToProjectModelCreate::toProjectModel)

    override fun itemSelections(): Observable<ProjectModel> = fragmentResultStream
        .filter(StateFilterSelect::matchesSelect)
        .map(StateToProjectModelSelect::toProjectModel)


    // Emits the currently visible projects whenever the list scrolls or its data changes
    override fun sortByClicks(): Observable<List<ProjectModel>> {
        // The binding must be a ProjectsBinding; the view is captured once here and reused by
        // every later emission.
        val layout = (binding as ProjectsBinding).recyclerView
        val scrollMenuEvents = layout.clicks().map(ConsumeAllFunction)

        // Data changes are observed only for the adapter attached at call time; with none attached
        // this side never emits.
        val layoutMutations = layout.adapter?.let {
            adapterDataChanges(it).map(ConsumeAdapterFunction)
        } ?: Observable.empty()

        // throttleLatest passes the first event at once, then at most one per 500 ms, always the
        // newest, delivered on the main thread where the layout manager can be queried.
        val merged = scrollMenuEvents.mergeWith(layoutMutations).throttleLatest(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        // Positions are recomputed from the current layout manager on each emission, so a manager
        // set after this call is still used. distinctUntilChanged then drops a list equal element
        // by element to the previous one, so scrolling within the same range emits nothing.
        return merged.map {
            val manager = layout.layoutManager
            val horizontal: (layoutManager: LinearLayoutManager) -> Int = LinearLayoutManager::findFirstVisibleItemPosition
            val horizontalEnd: (layoutManager: LinearLayoutManager) -> Int = LinearLayoutManager::findLastVisibleItemPosition
            // Per-span first positions are reduced to the smallest; spans at [4, 3] give 3.
            val staggeredHorizontal: (layoutManager: StaggeredGridLayoutManager) -> Int = { layoutManager ->
                val onIntArray = layoutManager.findFirstVisibleItemPositions(null)
                if (onIntArray == null) 0 else onIntArray.min()
            }
            // Per-span last positions are reduced to the largest; spans at [9, 10] give 10.
            val staggeredHorizontalEnd: (layoutManager: StaggeredGridLayoutManager) -> Int = { layoutManager ->
                val onIntArray = layoutManager.findLastVisibleItemPositions(null)
                if (onIntArray == null) 0 else onIntArray.max()
            }
            // Any other manager type, or none, falls back to position 0.
            val firstVisibleItem = when {
                manager is LinearLayoutManager -> horizontal(manager)
                manager is StaggeredGridLayoutManager -> staggeredHorizontal(manager)
                else -> 0
            }

            val lastVisibleItem = when {
                manager is LinearLayoutManager -> horizontalEnd(manager)
                manager is StaggeredGridLayoutManager -> staggeredHorizontalEnd(manager)
                else -> 0
            }

            // Throws if the attached adapter is not an ItemListAdapter.
            val visible = (layout.adapter as ItemListAdapter).items

            when {
                visible.isEmpty() || layout.layoutManager == null -> emptyList<ProjectModel>()
                else -> {
                    // end is exclusive: a last position of 10 gives 11, cut to the list size, so
                    // with 8 items end is 8; a last position of -1 gives 0.
                    val end = Math.min(Math.max(0, lastVisibleItem + 1), visible.size)
                    // A first position of -1 is clamped to 0, and a start past the end is cut to the end.
                    val start = Math.min(Math.max(0, firstVisibleItem), end)
                    // Every item in the range must be a ProjectModel or the cast throws.
                    visible.subList(start, end).map { it as ProjectModel }
                }
            }
        }.startWithItem(run {
            // The run block is evaluated when sortByClicks is called, not on subscription, so each
            // subscriber first receives a snapshot of the items on screen at that moment.
            val manager = layout.layoutManager
            val horizontal: (layoutManager: LinearLayoutManager) -> Int = LinearLayoutManager::findFirstVisibleItemPosition
            val horizontalEnd: (layoutManager: LinearLayoutManager) -> Int = LinearLayoutManager::findLastVisibleItemPosition
            val staggeredHorizontal: (layoutManager: StaggeredGridLayoutManager) -> Int = { layoutManager ->
                val onIntArray = layoutManager.findFirstVisibleItemPositions(null)
                if (onIntArray == null) 0 else onIntArray.min()
            }
            val staggeredHorizontalEnd: (layoutManager: StaggeredGridLayoutManager) -> Int = { layoutManager ->
                val onIntArray = layoutManager.findLastVisibleItemPositions(null)
                if (onIntArray == null) 0 else onIntArray.max()
            }

            val firstVisibleItem = when {
                manager is LinearLayoutManager -> horizontal(manager)
                manager is StaggeredGridLayoutManager -> staggeredHorizontal(manager)
                else -> 0
            }

            val lastVisibleItem = when {
                manager is LinearLayoutManager -> horizontalEnd(manager)
                manager is StaggeredGridLayoutManager -> staggeredHorizontalEnd(manager)
                else -> 0
            }

            val visible = (layout.adapter as ItemListAdapter).items

            when {
                visible.isEmpty() || layout.layoutManager == null -> emptyList<ProjectModel>()
                else -> {
                    val end = Math.min(Math.max(0, lastVisibleItem + 1), visible.size)
                    val start = Math.max(0, firstVisibleItem)
                    visible.subList(start, end).map { it as ProjectModel }
                }
            }
        }).distinctUntilChanged()

    }

    override fun searchQueries(): Observable<ProjectModel> = fragmentResultStream
        .filter(StateFilterSearch::matchesSearch)
        .map(StateToProjectModelSearch::toProjectModel)

    /**
     * Every secondary-subject item is a delete request; primary-subject items count only when
     * their project is deleted, and the rest go to renameRequests, so each primary item reaches
     * exactly one of the two streams.
     */
    override fun deleteRequests(): Observable<ProjectModel> = adapter.secondarySubject
        .mergeWith(adapter.primarySubject
            .filter(DeletedFilter::isDeleted))

    override fun renderViewState(viewState: ProjectsFullViewState) {
        // The state is stored before the adapter receives a new mutable list built from the
        // projects.
        stateHolder.state.set(viewState)
        adapter.items = viewState.projects.toMutableList()
    }

    /**
     * Reads the raw results instead of the shared stream because it keys on the filter request
     * code; only items whose title equals the scroll constant pass.
     */
    override fun filterChanges(): Observable<ProjectModel> = fragmentResult
        .filter { it.index == resources.getInteger(LayoutIds.filterRequestCode) && it.total == ItemState.stateIdle }
        .map(ResultToListItem::toListItem)
        .filter(ListItemStateFilterScroll::matchesScroll)
        .map(ListItemToProjectModel::toProjectModel)

    override fun sortChanges(): Observable<ProjectModel> = fragmentResultStream
        .filter(StateFilterSort::matchesSort)
        .map(StateToProjectModelSort::toProjectModel)

    /**
     * New-project results carry an InputBottomSheetResult payload; the new-project dialog's
     * ListItemModel answers share the request code and are left to the dialog.
     */
    override fun newProjectClicks(): Observable<InputResult> = fragmentResult
        .filter { it.index == resources.getInteger(LayoutIds.newProjectRequestCode) && it.total == ItemState.stateIdle && it.payload is InputResult }
        .map(ResultToInputResult::toInputResult)

    /**
     * Each event from createOnResumeEvents is turned into Unit.
     */
    override fun onCreated(): Observable<Unit> = createOnResumeEvents()
        .map(LifecycleEventIgnorer::ignoreEvent)

    override fun scrollEvents(): Observable<ProjectModel> = fragmentResultStream
        .filter(StateFilterScroll::matchesScroll)
        .map(StateToProjectModelScroll::toProjectModel)

    override fun renameRequests(): Observable<ProjectModel> = adapter.primarySubject
        .filter(NotDeletedFilter::isNotDeleted)

    /**
     * super runs first. The fragment is then bound, the adapter attached, helper setup applied and
     * the spacing decoration added. Finally the staggered layout manager that sortByClicks reads
     * positions from is installed.
     */
    override fun onViewReady() {
        super.onViewReady()
        (binding as ProjectsBinding).setProjectsFragment(this)
        (binding as ProjectsBinding).recyclerView.adapter = adapter

        RecyclerViewHelper.setUp((binding as ProjectsBinding).recyclerView)

        (binding as ProjectsBinding).recyclerView.addItemDecoration(GridSpacingDecoration(resources.getDimension(ViewResourceIds.gridSpacing), 2))
        // Two vertical spans, the same count given to GridSpacingDecoration; the gap strategy is
        // set before the manager is attached.
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
            setGapStrategy(2)
        }
        (binding as ProjectsBinding).recyclerView.layoutManager = layoutManager
    }
}
