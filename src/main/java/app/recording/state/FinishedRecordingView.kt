package app.recording.state

import app.rx2.BaseView
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingData
import io.reactivex.rxjava3.core.Observable

/** The finished-recording dialog as its presenter sees it; written from FinishedRecordingDialogFragment, which implements it. */
interface FinishedRecordingView : BaseView<FinishedRecordingDialogFullViewState> {
    fun previewClicks(): Observable<FinishedRecordingData>
    fun saveClicks(): Observable<FinishedRecordingData>
    fun retryClicks(): Observable<FinishedRecordingData>
}
