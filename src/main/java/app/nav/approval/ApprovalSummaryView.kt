package app.nav.approval

import app.rx2.BaseView
import io.reactivex.rxjava3.core.Observable

/**
 * The approval summary's streams, named as its screen (ApprovalSummaryFragment) implements them:
 * the video with the comments it was opened with, the comment being typed, and the send clicks.
 */
interface ApprovalSummaryView : BaseView<ApprovalSummaryFullViewState> {
    fun onCreated(): Observable<VideoComments>

    fun instructionsChanges(): Observable<CharSequence>

    fun shareClicks(): Observable<Unit>
}
