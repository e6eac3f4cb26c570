/*
 * Re-emits its input as a single Scene; a non-Scene input throws ClassCastException, which reaches
 * the stream as an error.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneJust : Function<Any, ObservableSource<Scene>> {
    override fun apply(it: Any): ObservableSource<Scene> {
        return Observable.just(it as Scene)
    }
}
