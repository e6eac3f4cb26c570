package video.share

import app.rx2.BaseView
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Observable

/**
 * The share sheet of a video, as its presenter (ShareVideoViewModel) sees it: the video it opens
 * with, and its buttons.
 */
interface ShareDialogViewModel : BaseView<BottomSheetShareDialogFullViewState> {
    fun onCreated(): Observable<Video>

    /** "Share to": the video file from the device. */
    fun shareToClicks(): Observable<Video>

    /** "Copy link": the video's public link from the cloud. */
    fun copyLinkClicks(): Observable<Video>

    fun viewDetailsClicks(): Observable<Unit>

    fun requestApprovalClicks(): Observable<Unit>
}
