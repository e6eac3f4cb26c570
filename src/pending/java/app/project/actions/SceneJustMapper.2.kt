package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneJustMapper : Function<Any, ObservableSource<*>> {
    /**
     * Non-Scene input throws ClassCastException, which errors the stream.
     */
    override fun apply(it: Any): ObservableSource<*> = Observable.just(it as Scene)
}
