/*
 * Turns the preview screen's widgets into the event streams RenderPreviewView asks for, and stores
 * each rendered state in stateHolder. The three sliders pass through distinctUntilChanged and are
 * throttled to one value per 100 ms. The player's playback-state subject is passed on only when it
 * changes. Results on fragmentResult are narrowed to the resolution-options request and cast down
 * to an OutputConfiguration. onCreated emits the navigation id once, on the first resume.
 */
package blog.selmetec.android.features.main.projects.renderpreview

import app.injection.R
import app.listitem.ListItemModel
import androidx.navigation.NavArgsLazy
import app.preview.RenderPreviewFragmentArgs
import app.preview.RenderPreviewFullViewState
import app.preview.RenderPreviewView
import app.preview.RenderPreviewViewModel
import app.rx.bindings.createOnResumeEvents
import app.rx.bindings.sliderChanges
import com.jakewharton.rxbinding4.view.clicks
import app.state2.ItemState
import app.databinding.RenderPreviewFragmentBinding
import blog.selmetec.data.entity.common.OutputConfiguration
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class RenderPreviewFragment : RenderPreviewFragmentBase(R.layout.fragment_preview), RenderPreviewView {

    /**
     * Arguments are read on first access, and a fragment without arguments throws
     * IllegalStateException at that point.
     */
    private val viewModel: RenderPreviewFragmentArgs by NavArgsLazy(RenderPreviewFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    override lateinit var presenter: RenderPreviewViewModel

    /**
     * Must be assigned before getLoadingState is subscribed, or lateinit access throws.
     */
    lateinit var fragmentResult: PublishSubject<ItemState>

    private val previewBinding get() = binding as RenderPreviewFragmentBinding

    override fun getPreviewUrl() =
            previewBinding.durationText.clicks()

    // Output configuration picked in the list dialog identified by the integer resource
    override fun getLoadingState() =
            fragmentResult
                    .filter { it.total == ItemState.stateIdle && it.index == resources.getInteger(R.integer.resolution_options_request) }
                    .map(ListItemModelExtractor::extract)
                    .map(OutputConfigurationExtractor::extract)

    override fun getRenderEvents() =
            previewBinding.retryButton.clicks()

    override fun onViewReady() {
        super.onViewReady()
        previewBinding.setFragment(this)
    }

    override fun renderViewState(viewState: RenderPreviewFullViewState) {
        stateHolder.state.set(viewState)
    }

    /**
     * Repeated slider values are dropped first. throttleLatest then emits the first value at once
     * and the latest one when each 100 ms window ends. For example, ten values during one 100 ms
     * drag give two emissions.
     */
    override fun getShareEvents() = previewBinding.seekSliderTwo.sliderChanges()
            .distinctUntilChanged()
            .throttleLatest(100, TimeUnit.MILLISECONDS)

    /**
     * Equal consecutive playback states are dropped, so only changes reach the presenter.
     */
    override fun getExportEvents() = previewBinding.videoPlayer.playbackStateSubject.distinctUntilChanged()

    /**
     * Here map runs before take(1), but the result is the same single id emitted on the first
     * resume.
     */
    override fun onCreated() = createOnResumeEvents()
            .map { viewModel.id }
            .take(1)

    override fun getPlaybackState() = previewBinding.seekSliderThree.sliderChanges()
            .distinctUntilChanged()
            .throttleLatest(100, TimeUnit.MILLISECONDS)

    override fun getErrorEvents() = previewBinding.videoPlayer.playbackCompleted

    override fun getRetryEvents() = previewBinding.seekSliderOne.sliderChanges()
            .distinctUntilChanged()
            .throttleLatest(100, TimeUnit.MILLISECONDS)

    private object ListItemModelExtractor {
        // A payload that is not a ListItemModel throws ClassCastException, which ends the stream
        // with an error.
        fun extract(itemState: ItemState) = itemState.payload as ListItemModel
    }

    private object OutputConfigurationExtractor {
        /**
         * The cast to OutputConfiguration throws if the item carries other parcelable data.
         */
        fun extract(it: ListItemModel) = it.parcelableData as OutputConfiguration
    }
}
