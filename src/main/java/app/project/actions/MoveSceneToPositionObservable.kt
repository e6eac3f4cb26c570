/*
 * Moves the dragged scene to the target scene's position, then chains MoveSceneFunction and
 * ProjectFetchFunction for the same project. Both ends of the swap payload must be SceneModel, or
 * the casts throw ClassCastException.
 */
package app.project.actions

import app.project.actions.ProjectEditorViewModel.ProjectFetchFunction
import app.scene.model.SceneModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import touch.ReArrangeCallback

class MoveSceneToPositionObservable(
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Observable<Any>> {

    override fun apply(it: Any): Observable<Any> {
        val payload = it as ReArrangeCallback.SwapPayload
        val projectId = (payload.from as SceneModel).scene.projectId

        return viewModel.sceneRepository.moveSceneToPosition(
            (payload.from as SceneModel).scene.id,
            (payload.to as SceneModel).scene.position
        )
            .flatMap(MoveSceneFunction(viewModel, projectId, payload))
            .flatMap(ProjectFetchFunction(viewModel, projectId))
            .toObservable()
    }

}
