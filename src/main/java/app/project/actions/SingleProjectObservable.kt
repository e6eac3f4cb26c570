/*
 * Emits its input once as a SceneActionModel. Any other type throws ClassCastException, which
 * flatMap reports as a stream error.
 */
package app.project.actions

import app.scene.model.SceneActionModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SingleProjectObservable : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(it as SceneActionModel)
    }
}
