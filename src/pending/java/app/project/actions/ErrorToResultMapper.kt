/*
 * Turns an error into a FailureState holding the throwable; the stored input must be a Scene, or
 * the cast throws first.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class ErrorToResultMapper(
    private val input: Any
) : Function<Throwable, Any> {

    override fun apply(o: Throwable): Any {
        return toErrorResult(o)
    }

    private fun toErrorResult(it: Throwable): Any {
        val scene = input as Scene
        return FailureState(it)
    }
}
