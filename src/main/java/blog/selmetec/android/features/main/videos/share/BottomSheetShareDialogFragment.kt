/*
 * Runs a bottom-sheet share dialog for the video passed in its navigation arguments. The injected
 * presenter subscribes to click streams from the bound views and to one resume-driven stream.
 * Three of those streams emit that video: footer-frame clicks, content-frame clicks, and resume
 * events. The other streams emit Unit: merged copy-link and share button clicks, and cancel-button
 * clicks. renderViewState only stores the state it receives. The binding is cast to
 * ShareDialogBinding in each member, so the streams need the view to exist.
 */
package blog.selmetec.android.features.main.videos.share

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import blog.selmetec.data.cdm.video.Video
import app.rx.bindings.createOnResumeEvents
import app.databinding.ShareDialogBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.injection.StringIds
import video.share.BottomSheetShareDialogFullViewState
import video.share.ShareDialogArgs
import video.share.ShareDialogViewModel
import video.share.ShareVideoViewModel

@AndroidEntryPoint
class BottomSheetShareDialogFragment : BottomSheetShareFragmentBase(StringIds.shareDialog, true, 0.9), ShareDialogViewModel {

    @Inject
    override lateinit var presenter: ShareVideoViewModel
    private val args by navArgs<ShareDialogArgs>()

    override fun shareToClicks(): Observable<Video> {
        // Each footer click is replaced by the argument video, so subscribers get the video itself
        // rather than a click marker.
        return (binding as ShareDialogBinding).footerFrame.clicks().map { args.video }
    }

    override fun copyLinkClicks(): Observable<Video> {
        return (binding as ShareDialogBinding).contentFrame.clicks().map { args.video }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                // The window can be null, in which case the transparent background is skipped and
                // the dialog is still returned.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    override fun viewDetailsClicks(): Observable<Unit> {
        // mergeWith interleaves both buttons' clicks into one stream, so a subscriber cannot tell
        // which button was pressed.
        return (binding as ShareDialogBinding).copyLinkButton.clicks()
            .mergeWith((binding as ShareDialogBinding).shareButton.clicks())
    }

    override fun onViewReady() {
        super.onViewReady()
        (binding as ShareDialogBinding).setShareDialog(this)
    }

    override fun onCreated(): Observable<Video> {
        return createOnResumeEvents().map { args.video }
    }

    override fun renderViewState(viewState: BottomSheetShareDialogFullViewState) {
        stateHolder.state.set(viewState)
    }

    override fun requestApprovalClicks(): Observable<Unit> {
        return (binding as ShareDialogBinding).cancelButton.clicks()
    }

}
