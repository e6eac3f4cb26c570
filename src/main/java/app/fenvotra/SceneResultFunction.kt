/*
 * Casts a value to Scene and wraps it in a SceneSelectedEvent.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneResultFunction : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return SceneSelectedEvent(value as Scene)
    }
}
