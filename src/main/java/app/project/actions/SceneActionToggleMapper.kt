/*
 * Emits a SceneActionState holding a copy of the model with areActionsDisplayed inverted. The
 * input must be a SceneActionModel.
 */
package app.project.actions

import app.scene.model.SceneActionModel
import io.reactivex.rxjava3.functions.Function

class SceneActionToggleMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        (it as SceneActionModel).let { model ->
            return SceneActionState(model.copy(areActionsDisplayed = !model.areActionsDisplayed))
        }
    }
}
