/*
 * Wraps a value, cast to Scene, in a single-item Observable for use in a flatMap.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneToObservableCopy :
    Function<Any, ObservableSource<Scene>> {

    override fun apply(mappedScene: Any): ObservableSource<Scene> {
        // A non-Scene or null value throws when apply runs, not at subscription.
        return Observable.just(mappedScene as Scene)
    }
}
