/*
 * Serves as the onErrorReturn fallback in ParcelableIdPipeline: the throwable is wrapped in a
 * FailureState item, so subscribers see a final value and completion rather than onError.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Function

class ParcelableErrorMapper(
    private val input: Any
) : Function<Throwable, Any> {

    override fun apply(o: Throwable): Any {
        return toErrorResult(o)
    }

    /**
     * Every error becomes FailureState, whatever the input is.
     */
    private fun toErrorResult(it: Throwable): Any {
        val parcelable = input as? ObjectIdParcelable
        return FailureState(it)
    }
}
