package app.collaboration.sceneselect

import app.rx2.BaseView
import io.reactivex.rxjava3.core.Observable

/**
 * The scene select screen as its presenter sees it; written from SceneSelectFragment, which
 * implements it: the navigation data on resume, the invite button's clicks and the picked scenes.
 */
interface SceneSelectView : BaseView<SceneSelectFullViewState> {

    fun onCreated(): Observable<*>

    fun selectClicks(): Observable<Any>

    fun inviteClicks(): Observable<Any>
}
