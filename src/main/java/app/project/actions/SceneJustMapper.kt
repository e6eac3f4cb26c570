/*
 * Casts the item to Scene and returns it as a one-item Observable; a non-Scene input throws
 * ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneJustMapper : Function<Any, ObservableSource<Scene>> {
    override fun apply(it: Any): ObservableSource<Scene> {
        val scene = it as Scene
        return Observable.just(scene)
    }
}
