package app.scene.backgroundvideo

import app.rx2.BaseView
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData
import io.reactivex.rxjava3.core.Observable

/**
 * The video-background screen's events: the video picked, the scene name typed, the add click.
 */
interface BackgroundVideoEvents : BaseView<BackgroundVideoFullViewState> {
    val onBackPressed: Observable<*>
    val onVideoSelected: Observable<*>
    val onSearchChanged: Observable<Unit>

    fun onCreated(): Observable<BackgroundVideoData>
}
