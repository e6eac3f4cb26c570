package blog.selmetec.android.features.main.videopreveiw

import androidx.navigation.fragment.navArgs
import io.reactivex.rxjava3.core.Observable
import java.util.UUID
import resources.R
import viewclicks.clicks
import videopreview.VideoPreviewDialogFragmentArgs
import videopreview.VideoPreviewPresenter
import videopreview.VideoPreviewState
import videopreview.VideoPreviewView
import extensions.onResumeEvents

class VideoPreviewDialogFragment :
    HiltVideoPreviewDialogFragment(R.layout.video_preview_sheet, false, 0.8),
    VideoPreviewView {
    override lateinit var presenter: VideoPreviewPresenter

    /**
     * Navigation arguments, not a view model; videoId is read from them.
     */
    private val viewModel by navArgs<VideoPreviewDialogFragmentArgs>()

    override fun onCreated(): Observable<UUID> {
        // take(1) emits the video id once, on the first resume only, so returning to the dialog
        // does not request it again.
        return onResumeEvents().take(1L).map {
            return@map viewModel.videoId
        }
    }

    override fun onDismiss(): Observable<Unit> {
        return binding.back.clicks()
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this)
    }

    override fun getVideoEvents(): Observable<Unit> {
        return binding.sync.clicks()
    }

    override fun render(viewState: VideoPreviewState) {
        stateHolder.viewState.set(viewState)
    }
}
