/*
 * Shows a video preview in a dialog and turns its UI into presenter streams. It emits the video id
 * from the navigation arguments once on first resume, close-button clicks as dismissals and
 * controls-layout clicks as video events. Rendered state is stored in the state holder.
 */
package blog.selmetec.android.features.main.videopreveiw

import androidx.navigation.fragment.navArgs
import io.reactivex.rxjava3.core.Observable
import java.util.UUID
import blog.selmetec.android.R
import com.jakewharton.rxbinding4.view.clicks
import app.databinding.VideoPreviewFragmentBinding
import videopreview.VideoPreviewDialogFragmentArgs
import videopreview.VideoPreviewPresenter
import videopreview.VideoPreviewState
import videopreview.VideoPreviewView
import app.rx.bindings.createOnResumeEvents

class VideoPreviewDialogFragment :
    HiltVideoPreviewDialogFragment(R.layout.video_preview_sheet, false, 0.8),
    VideoPreviewView {
    override lateinit var presenter: VideoPreviewPresenter

    private val viewModel by navArgs<VideoPreviewDialogFragmentArgs>()

    override fun onCreated(): Observable<UUID> {
        return createOnResumeEvents().take(1L).map {
            // videoId is nullable in the arguments; !! turns a missing id into an error on this
            // stream instead of emitting null.
            return@map viewModel.videoId!!
        }
    }

    override fun onDismiss(): Observable<Unit> {
        return (binding as VideoPreviewFragmentBinding).closeButton.clicks()
    }

    override fun onViewReady() {
        // Runs after super.onViewReady so the binding exists when this fragment is handed to it.
        super.onViewReady()
        (binding as VideoPreviewFragmentBinding).setFragment(this)
    }

    /**
     * Each click emits Unit, so the presenter learns only that the controls were tapped.
     */
    override fun getVideoEvents(): Observable<Unit> {
        return (binding as VideoPreviewFragmentBinding).controlsLayout.clicks()
    }

    override fun renderViewState(viewState: VideoPreviewState) {
        stateHolder.state.set(viewState)
    }
}
