/*
 * For one scene: SceneMapObservable maps it through SceneSaveMapper, the result is cast to Project
 * and wrapped in ProjectOpened, and any error, a failed cast included, becomes one FailureState
 * value.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneProjectLoadObservable(
        private val input: Scene,
        private val fragment: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {
    /**
     * The trigger value is ignored; each call starts from the stored scene.
     */
    override fun apply(it: Any): ObservableSource<*> = Observable.just(input)
            .flatMap(SceneMapObservable(fragment))
            .map(ProjectWrapFunctionAlt())
            .onErrorReturn(SceneErrorMapperAlt(input))
}
