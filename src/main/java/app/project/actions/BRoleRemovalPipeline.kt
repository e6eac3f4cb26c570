package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** A B-role taken off its parent scene (the project editor's other step once named SceneLoadPipeline); no stream gives it a scene yet. */
class BRoleRemovalPipeline(
    private val input: Any,
    private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    /**
     * The incoming value is ignored; the constructor input drives the load, and errors become a
     * single FailureState emission.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(input)
            .flatMap(SceneSwitchMapper(editor))
            .map(ProjectToResultMapper())
            .onErrorReturn(DeleteErrorMapper(input))
    }
}
