/*
 * Turns an import error into a FailureState carrying that throwable, after casting the captured
 * item to Scene.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class ImportErrorMapper(private val item: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        item as Scene
        return FailureState(it)
    }
}
