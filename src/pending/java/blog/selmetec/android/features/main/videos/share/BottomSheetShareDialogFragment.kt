package blog.selmetec.android.features.main.videos.share

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import blog.selmetec.data.cdm.video.Video
import dagger.hilt.android.AndroidEntryPoint
import events.createOnResumeEvents
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.injection.StringIds
import rx.ViewClicks
import video.share.BottomSheetShareDialogFullViewState
import video.share.ShareDialogArgs
import video.share.ShareDialogViewModel
import video.share.ShareVideoViewModel

@AndroidEntryPoint
class BottomSheetShareDialogFragment : BottomSheetShareFragmentBase(StringIds.shareDialog, true, 0.9), ShareDialogViewModel {

    @Inject
    override lateinit var presenter: ShareVideoViewModel
    private val args by navArgs<ShareDialogArgs>()

    /**
     * args is read at click time, so each click emits the Video from the navigation args.
     */
    override fun shareToClicks(): Observable<Video> {
        return ViewClicks.clicks(binding.flShareTo).map { args.video }
    }

    override fun copyLinkClicks(): Observable<Video> {
        return ViewClicks.clicks(binding.flCopyLink).map { args.video }
    }

    /**
     * window is nullable; if the dialog has none, no background is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    /**
     * Both buttons emit the same Unit, so the presenter cannot tell which one was pressed.
     */
    override fun viewDetailsClicks(): Observable<Unit> {
        return ViewClicks.clicks(binding.btnViewProgress)
            .mergeWith(ViewClicks.clicks(binding.btnViewDetails))
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.setShareDialog(this)
    }

    /**
     * Every event maps to the same args video, so repeated emissions carry an identical value.
     */
    override fun onCreated(): Observable<Video> {
        return createOnResumeEvents(this).map { args.video }
    }

    override fun renderState(viewState: BottomSheetShareDialogFullViewState) {
        stateHolder.state.set(viewState)
    }

    override fun requestApprovalClicks(): Observable<Unit> {
        return ViewClicks.clicks(binding.btnRequestApproval)
    }

}
