/*
 * Casts the item to Scene and emits it as a one-item Observable; a non-Scene input throws
 * ClassCastException inside flatMap.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneWrapper : Function<Any, ObservableSource<Scene>> {
    override fun apply(t: Any): ObservableSource<Scene> {
        val scene = t as Scene
        return Observable.just(scene)
    }
}
