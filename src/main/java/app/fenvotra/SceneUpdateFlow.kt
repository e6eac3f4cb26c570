/*
 * Makes the given content the current scene's selected take and reports the refreshed scene. The
 * captured value is cast to SceneContent, the repository selects it as the take, further
 * view-model steps yield a Scene, and that Scene is wrapped in SceneSelectedEvent. Any failure on
 * the way becomes ErrorOccurred.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneUpdateFlow(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // The incoming item is ignored; the constructor's value is what gets selected.
        return Observable.just(value)
            .flatMap(SceneContentUpdateFlow(viewModel))
            .map(SceneStateMapper())
            .onErrorReturn(SceneErrorMapper(value))
    }

    /**
     * Catches failures from the cast, the missing state, the repository and the later steps alike.
     */
    internal class SceneErrorMapper(private val value: Any) : Function<Throwable, Any> {
        override fun apply(error: Throwable): Any {
            return toErrorResult(error)
        }

        fun toErrorResult(it: Throwable): Any = ErrorOccurred(it)
    }

    internal class SceneStateMapper : Function<Scene, Any> {
        override fun apply(it: Scene): Any {
            return SceneSelectedEvent(it)
        }
    }

    internal class SceneContentUpdateFlow(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Scene>> {
        override fun apply(it: Any): ObservableSource<Scene> {
            // A value that isn't SceneContent throws here, before the repository is reached.
            val content = it as SceneContent
            // Needs a full view state with a scene. Without one, this throws before the repository
            // is called.
            // The content becomes the scene's selected take.
            val scene = viewModel.sceneRepository.selectTake(
                content.id,
                (viewModel.getState() as FenvoTraFullViewState).scene!!.id
            )
                .flatMap(SceneFirstOrErrorFunctionB(viewModel))
                .flatMap(SceneByIdFunctionB(viewModel))
                .toObservable()
            // Each emitted item is cast to Scene. A different type throws, which onErrorReturn
            // turns into ErrorOccurred.
            return scene.map { it as Scene }
        }
    }
}
