package app.preview

import app.rx2.BaseView
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.OutputConfiguration
import io.reactivex.rxjava3.core.Observable

/**
 * The render preview screen as its presenter sees it: the project id once the screen is up, the
 * three volume sliders, the resolution tap and choice, the player's playing and completed events
 * and the export tap.
 */
interface RenderPreviewView : BaseView<RenderPreviewFullViewState> {

    fun onCreated(): Observable<ObjectIdParcelable>

    fun getRetryEvents(): Observable<Int>

    fun getShareEvents(): Observable<Int>

    fun getPlaybackState(): Observable<Int>

    fun getPreviewUrl(): Observable<Unit>

    fun getLoadingState(): Observable<OutputConfiguration>

    fun getExportEvents(): Observable<Boolean>

    fun getErrorEvents(): Observable<Boolean>

    fun getRenderEvents(): Observable<Unit>
}
