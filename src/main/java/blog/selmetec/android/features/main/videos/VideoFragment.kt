/*
 * Shows a vertical list of videos and turns user input into observable streams for the injected
 * presenter. A single injected subject of item-state results is split by tab index into two lazily
 * built streams, each keeping only idle results and casting their payload to a list item model.
 * Most view methods then keep the items with one title from either stream and cast their
 * parcelable data to a Video. Rendering stores the whole view state and replaces the adapter's
 * items, while tab selections become a source filter and adapter subjects supply player and
 * refresh events.
 */
package blog.selmetec.android.features.main.videos

import blog.selmetec.data.cdm.video.Video
import app.decoration.BottomSpacingDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.VideoListBinding
import app.injection.StringResourceIds
import resources.VideoListStrings
import app.state2.ItemState
import app.inputdialog.InputResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import app.rx.bindings.lifecycleEvents
import app.listitem.ListItemModel
import app.injection.LayoutIds
import app.injection.StringIds
import app.injection.ViewResourceIds
import com.jakewharton.rxbinding4.material.selections
import app.video.list.VideoAdapter
import app.videos.VideoFragmentView
import app.videos.VideoFullViewState
import app.videos.VideoListPresenter
import app.videos.VideoSourceFilter
import blog.selmetec.android.MainActivity

class VideoFragment : HiltVideoFragment(StringIds.videos_title), VideoFragmentView {

    @Inject
    override lateinit var presenter: VideoListPresenter

    @Inject
    lateinit var adapter: VideoAdapter

    /**
     * Every result stream below reads this one subject, so each emission reaches all subscribers
     * and only those whose index and title match pass it on.
     */
    @Inject
    lateinit var fragmentResult: PublishSubject<ItemState>

    // List item results delivered for this screen's request code
    private val stateActions by lazy {
        fragmentResult
            .filter {
                it.index == resources.getInteger(LayoutIds.state_tab_index)
                        && it.total == ItemState.stateIdle
            }.map {
                // An idle result with this index but another payload type throws a
                // ClassCastException here, which ends the stream with an error.
                it.payload as ListItemModel
            }
    }

    /**
     * Built like stateActions but keyed to the fragment tab index, so the titles checked against
     * it are read only from results sent with that index.
     */
    private val fragmentActions by lazy {
        fragmentResult
            .filter {
                it.index == resources.getInteger(LayoutIds.fragment_tab_index)
                        && it.total == ItemState.stateIdle
            }.map {
                it.payload as ListItemModel
            }
    }

    /**
     * Each call adds another item decoration, so running this setup more than once on the same
     * list would stack the bottom spacing.
     */
    override fun onViewReady() {
        super.onViewReady()
        (binding as VideoListBinding).setFragment(this)
        (binding as VideoListBinding).videoList.adapter = adapter
        // The cards are spaced apart; the list is a vertical one.
        (binding as VideoListBinding).videoList.addItemDecoration(
            BottomSpacingDecoration(resources.getDimension(ViewResourceIds.spacing_top_bottom))
        )
        (binding as VideoListBinding).videoList.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun renderViewState(viewState: VideoFullViewState) {
        stateHolder.state.set(viewState)
        // The adapter gets a new mutable list built from the filtered results, not the view
        // state's own list.
        adapter.items = viewState.filteredResults.toMutableList()
    }

    override fun playerReady() = adapter.playSubject

    /**
     * Only the first lifecycle event emits.
     */
    override fun onCreated(): Observable<Unit> = lifecycleEvents().take(1).map { Unit }


    /**
     * For example, an idle result with the state tab index and the STATIC_SHARE title emits its
     * Video here, while the same title sent with another index is dropped.
     */
    override fun videoSelections() = stateActions
        .filter { it.title == StringResourceIds.STATIC_SHARE }
        .map {
            it.parcelableData as Video
        }

    override fun selectionChanges() = fragmentActions
        .filter { it.title == VideoListStrings.deleteFromDevice }
        .map {
            it.parcelableData as Video
        }

    override fun itemClicks() = stateActions
        .filter { it.title == StringResourceIds.STATIC_QUICK_SHARE }
        .map {
            it.parcelableData as Video
        }

    override fun itemLongClicks() = stateActions
        .filter { it.title == StringResourceIds.STATIC_DELETE }
        .map {
            it.parcelableData as Video
        }

    override fun pageChanges() = fragmentActions
        .filter { it.title == VideoListStrings.deleteFromCloud }
        .map {
            it.parcelableData as Video
        }

    override fun optionsClicks() = stateActions
        .filter { it.title == StringResourceIds.STATIC_DOWNLOAD_VIDEO }
        .map {
            it.parcelableData as Video
        }

    override fun filterChanges(): Observable<VideoSourceFilter> {
            // The emitted tab is ignored and the current position is read instead;
            // distinctUntilChanged drops a reselection, so picking tab 1 twice emits values()[1]
            // only once. The position indexes the enum by declaration order, so a position beyond
            // the enum's size throws.
            return (binding as VideoListBinding).tabs.selections()
                .map {
                    (binding as VideoListBinding).tabs.selectedTabPosition
                }.distinctUntilChanged()
                .map {
                    VideoSourceFilter.values()[it]
                }
        }

    override fun uploadClicks() = stateActions
        .filter { it.title == StringResourceIds.STATIC_SYNC_TO_CLOUD }
        .map {
            it.parcelableData as Video
        }

    override fun resumes() = stateActions
        .filter { it.title == StringResourceIds.STATIC_RESUME_UPLOAD }
        .map {
            it.parcelableData as Video
        }

    override fun pauses() = stateActions
        .filter { it.title == StringResourceIds.STATIC_PAUSE_UPLOAD }
        .map {
            it.parcelableData as Video
        }

    override fun pauseClicks() = fragmentActions
        .filter { it.title == VideoListStrings.deleteEverywhere }
        .map {
            it.parcelableData as Video
        }

    override fun searchQueries() = stateActions
        .filter { it.title == StringResourceIds.STRING_CANCEL_DOWNLOAD }
        .map {
            it.parcelableData as Video
        }

    override fun scrollEnds() = stateActions
        .filter { it.title == StringResourceIds.STATIC_CANCEL_UPLOAD }
        .map {
            it.parcelableData as Video
        }

    /**
     * Either adapter subject emitting counts as one refresh event for the presenter.
     */
    override fun refreshes() = adapter.showMoreSubject.mergeWith(adapter.clickSubject)

    /**
     * This reads the subject directly rather than through the helper streams because its payload
     * is an InputResult, and results with empty or whitespace-only text never reach the presenter.
     */
    override fun visibilityChanges() = fragmentResult.filter {
            it.index == resources.getInteger(LayoutIds.videos_tab_index)
                    && it.total == ItemState.stateIdle
        }
            .map {
                it.payload as InputResult
            }
            .filter {
                it.text.isNotBlank()
            }

    /**
     * This title is matched against a VideoListStrings constant, yet it is still read from the
     * state-tab stream.
     */
    override fun backClicks() = stateActions
        .filter { it.title == VideoListStrings.shareLink }
        .map {
            it.parcelableData as Video
        }

    override fun reloads() = stateActions
        .filter { it.title == VideoListStrings.rename }
        .map {
            it.parcelableData as Video
        }

}
