package blog.selmetec.android.features.main.videos

import blog.selmetec.data.cdm.video.Video
import app.decoration.DirectionSpacingDecoration
import decoration.EdgePosition
import app.decoration.EdgeSpacingDecoration
import decoration.SpacingDirection
import app.state2.ItemState
import inputdialog.InputBottomSheetResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import lifecycleevents.lifecycleEvents
import app.listitem.ListItemModel
import recycler.setup
import app.injection.LayoutIds
import app.injection.StringIds
import app.injection.StringIds2
import app.injection.ViewResourceIds
import tabevents.selections
import app.video.list.VideoAdapter
import app.videos.VideoFragmentView
import app.videos.VideoFullViewState
import app.videos.VideoListPresenter
import app.videos.VideoSourceFilter

class VideoFragment : HiltVideoFragment(StringIds.videos_title), VideoFragmentView {

    @Inject
    override lateinit var presenter: VideoListPresenter

    @Inject
    lateinit var adapter: VideoAdapter

    @Inject
    lateinit var fragmentResult: PublishSubject<ItemState>

    // List item results delivered for this screen's request code
    private val stateActions by lazy {
        fragmentResult
            .filter {
                // The tab index is read from resources on each emission. Only idle results with
                // this index pass, so the same subject can carry results for other tabs.
                it.index == resources.getInteger(LayoutIds.state_tab_index)
                        && it.total == ItemState.STATE_IDLE
            }.map {
                // A payload that is not a ListItemModel throws a ClassCastException, which ends
                // the stream with an error.
                it.payload as ListItemModel
            }
    }

    /**
     * Same filter as stateActions, but keyed to the fragment tab index. The *Clicks and *Changes
     * getters pick one of the two streams by title.
     */
    private val fragmentActions by lazy {
        fragmentResult
            .filter {
                it.index == resources.getInteger(LayoutIds.fragment_tab_index)
                        && it.total == ItemState.STATE_IDLE
            }.map {
                it.payload as ListItemModel
            }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.fragment = this
        binding.list.adapter = adapter
        // RecyclerView adds up the offsets of all decorations, so the first item gets both the
        // top-bottom spacing and the first-edge spacing.
        binding.list.addItemDecoration(
            DirectionSpacingDecoration(
                resources.getDimension(ViewResourceIds.spacing_top_bottom),
                SpacingDirection.TOP_BOTTOM
            )
        )
        binding.list.addItemDecoration(
            EdgeSpacingDecoration(
                resources.getDimension(ViewResourceIds.spacing_first),
                EdgePosition.FIRST
            )
        )
        binding.list.addItemDecoration(
            EdgeSpacingDecoration(
                resources.getDimension(ViewResourceIds.spacing_last),
                EdgePosition.LAST
            )
        )

        binding.list.setup()
    }

    override fun renderState(viewState: VideoFullViewState) {
        stateHolder.viewStates.accept(viewState)
        adapter.setItems(viewState.filteredResults)
    }

    override val playerReady get() = adapter.playSubject

    /**
     * Every lifecycle event emits, not just the first.
     */
    override fun onCreated(): Observable<Unit> = lifecycleEvents().map { Unit }


    /**
     * Each access to a getter builds a new filtered chain over the shared lazy stream. A matching
     * title whose data is not a Video throws on the cast.
     */
    override val videoSelections get() = stateActions
        .filter { it.title == StringIds2.videoSelection }
        .map {
            it.parcelableData as Video
        }

    override val selectionChanges get() = fragmentActions
        .filter { it.title == StringIds2.selection }
        .map {
            it.parcelableData as Video
        }

    override val itemClicks get() = stateActions
        .filter { it.title == StringIds2.itemClick }
        .map {
            it.parcelableData as Video
        }

    override val itemLongClicks get() = stateActions
        .filter { it.title == StringIds2.itemLongClick }
        .map {
            it.parcelableData as Video
        }

    override val pageChanges get() = fragmentActions
        .filter { it.title == StringIds2.pageChange }
        .map {
            it.parcelableData as Video
        }

    override val optionsClicks get() = stateActions
        .filter { it.title == StringIds2.options }
        .map {
            it.parcelableData as Video
        }

    override val filterChanges: Observable<VideoSourceFilter>
        get() {
            return binding.tabLayout.selections()
                .map {
                    binding.tabLayout.selectedTabPosition
                }.distinctUntilChanged()
                .map {
                    // Tab positions index straight into the enum, so tab order must match
                    // VideoSourceFilter's declaration order, and a tab beyond its last constant
                    // throws an out-of-bounds error.
                    VideoSourceFilter.values()[it]
                }
        }

    override val uploadClicks get() = stateActions
        .filter { it.title == StringIds2.upload }
        .map {
            it.parcelableData as Video
        }

    override val resumes get() = stateActions
        .filter { it.title == StringIds2.resume }
        .map {
            it.parcelableData as Video
        }

    override val pauses get() = stateActions
        .filter { it.title == StringIds2.pause }
        .map {
            it.parcelableData as Video
        }

    override val pauseClicks get() = fragmentActions
        .filter { it.title == StringIds2.pauseClick }
        .map {
            it.parcelableData as Video
        }

    override val searchQueries get() = stateActions
        .filter { it.title == StringIds2.searchQuery }
        .map {
            it.parcelableData as Video
        }

    override fun scrollEnds() = stateActions
        .filter { it.title == StringIds2.scrollEnd }
        .map {
            it.parcelableData as Video
        }

    /**
     * Taps on "show more" and taps on an adapter item both count as a refresh.
     */
    override fun refreshes() = adapter.showMoreSubject.mergeWith(adapter.clickSubject)

    override val visibilityChanges
        get() = fragmentResult.filter {
            it.index == resources.getInteger(LayoutIds.videos_tab_index)
                    && it.total == ItemState.STATE_IDLE
        }
            .map {
                it.payload as InputBottomSheetResult
            }
            .filter {
                it.text.isNotBlank()
            }

    override val backClicks get() = stateActions
        .filter { it.title == StringIds2.back }
        .map {
            it.parcelableData as Video
        }

    override val detail get() = stateActions
        .filter { it.title == StringIds2.detail }
        .map {
            it.parcelableData as Video
        }

}
