/*
 * Ignores its argument and deletes the stored input scene through SceneDeleteFlow; the resulting
 * Project becomes a ProjectViewState, and any error becomes a FailureState via DeleteErrorMapper.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneDeletePipeline(
    private val input: Any,
    private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(input)
                .flatMap(SceneDeleteFlow(editor))
                .map(ProjectDeleteResultMapper())

            .onErrorReturn(DeleteErrorMapper(input))
    }
}
