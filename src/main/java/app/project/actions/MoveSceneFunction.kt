/*
 * After a drag swap, sends the new scene order to the collaboration service. The Unit input is
 * ignored.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import touch.ReArrangeCallback
import app.scene.model.SceneModel

internal class MoveSceneFunction(
    private val fragment: ProjectEditorViewModel,
    private val projectId: ObjectIdParcelable,
    private val payload: ReArrangeCallback.SwapPayload
) : Function<Unit, SingleSource<*>> {
    override fun apply(it: Unit): SingleSource<*> {
        // Moves the dragged scene (from) to the target scene's position (to). Only the first
        // emission is kept, and the result fails if the stream ends empty.
        return fragment.collaborationServiceProvider
            .setSceneOrder(projectId, (payload.from as SceneModel).scene.id, (payload.to as SceneModel).scene.position)
            .firstOrError()
    }
}
