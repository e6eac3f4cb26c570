/*
 * Serves as the onErrorReturn fallback in SceneDeletePipeline, wrapping the throwable in a
 * FailureState so the stream ends with that item instead of an error.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class DeleteErrorMapper(
    private val input: Any
) : Function<Throwable, Any> {

    override fun apply(o: Throwable): Any {
        return toErrorResult(o)
    }

    /**
     * Errors become FailureState, whatever the stored input is.
     */
    private fun toErrorResult(it: Throwable): Any {
        val scene = input as? Scene
        return FailureState(it)
    }
}
