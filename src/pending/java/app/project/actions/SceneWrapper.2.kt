package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneWrapper : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // Non-Scene input throws, and SceneAddLoader's onErrorReturn turns that into a
        // FailureState.
        val scene = it as Scene
        return Observable.just(scene)
    }
}
