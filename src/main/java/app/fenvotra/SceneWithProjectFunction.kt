/*
 * Casts the input to ObjectIdParcelable, then fetches the scene by that id and the project by the
 * same id. zipWith waits for both and combines them through ScenePairCombiner; if either fails,
 * the zipped result fails. The pair is exposed as an Observable.
 */
package app.fenvotra

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneWithProjectFunction(
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return viewModel.sceneRepository.getSceneById(
            value as ObjectIdParcelable
        ).zipWith(viewModel.projectRepository.getProjectBySceneId(
            value as ObjectIdParcelable
        ), ScenePairCombiner).toObservable()
    }
}
