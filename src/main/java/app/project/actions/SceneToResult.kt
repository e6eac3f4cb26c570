/*
 * Wraps each Scene item in SceneChanged; any other item throws ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneToResult : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return ((it as Scene)).let {
            SceneChanged(it)
        }
    }
}
