/*
 * Casts the input to Scene and emits it once, mapped through SceneSaveMapper; a non-Scene input
 * throws inside apply, which flatMap passes downstream as an error.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneMapObservable(private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> = Observable.just(it as Scene)
            .map(SceneSaveMapper(fragment))
}
