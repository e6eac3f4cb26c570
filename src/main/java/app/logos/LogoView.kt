package app.logos

import app.rx2.BaseView
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable

/** The logo screen's events: the project to show, a logo picked, the picked logo tapped again, a preview asked for. */
interface LogoView : BaseView<LogoFullViewState> {
    fun onCreated(): Observable<ObjectIdParcelable>

    fun logoClicks(): Observable<Any>

    fun selectionChanges(): Observable<Any>

    fun assetClicks(): Observable<Asset>
}
