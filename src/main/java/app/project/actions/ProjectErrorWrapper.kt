/*
 * Maps a stream error to a FailureState. The cast throws unless the held value is a
 * SceneActionModel.
 */
package app.project.actions

import app.scene.model.SceneActionModel
import io.reactivex.rxjava3.functions.Function

class ProjectErrorWrapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        (value as SceneActionModel).let { sceneActionItemModel ->
            return FailureState(it)
        }
    }
}
