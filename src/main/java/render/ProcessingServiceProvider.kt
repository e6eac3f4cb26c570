package render

import app.components.ServiceLauncher
import blog.selmetec.android.model.RenderSuccessModel
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable

/**
 * The screens' view of the processing service: bind and unbind it (ServiceLauncher), start a
 * render and watch its progress, its result, its failure and whether one is running.
 */
interface ProcessingServiceProvider : ServiceLauncher {

    fun observeRenderResults(): Observable<RenderSuccessModel>

    fun observeProgress(): Observable<Int>

    fun observeDelivery(): Observable<Unit>

    fun observeState(): Observable<Boolean>

    fun startRender(projectId: ObjectIdParcelable, videoName: String): Observable<Unit>

    // The names the screens call: MainPresenter, RenderPreviewViewModel, VideoListPresenter.
    fun renderResults(): Observable<RenderSuccessModel> = observeRenderResults()

    fun start(): Observable<Unit> = observeDelivery()

    fun isRendering(): Observable<Boolean> = observeState()

    fun progress(): Observable<Int> = observeProgress()

    fun startRendering(projectId: ObjectIdParcelable, videoName: String): Observable<Unit> = startRender(projectId, videoName)

    fun isProcessing(): Observable<Boolean> = observeState()

    fun processingCount(): Observable<Int> = observeProgress()

    // a finished render adds a video to the list
    fun observeProcessing(): Observable<RenderSuccessModel> = observeRenderResults()
}
