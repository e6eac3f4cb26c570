package scenerecovery

import app.addscene3.RecoveryFullViewState
import app.rx2.BaseView
import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryData
import io.reactivex.rxjava3.core.Observable

/** What the recovered-takes screen reports to its presenter (written from RecoveryFragment, which implements it). */
interface RecoveryEvents : BaseView<RecoveryFullViewState> {
    fun onCreated(): Observable<RecoveryData>

    /** true while the videos tab is selected, false for images. */
    fun onFilterSelected(): Observable<Boolean>

    fun onItemClicks(): Observable<out Any>

    fun onNameChanged(): Observable<String>

    fun onAddSceneClicked(): Observable<Unit>
}
