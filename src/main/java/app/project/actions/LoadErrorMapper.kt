/*
 * Wraps a load error in FailureState so onErrorReturn emits it as an ordinary value instead of
 * ending with the error.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Function

class LoadErrorMapper(private val input: ObjectIdParcelable) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any = toErrorWrapper(it)

    fun toErrorWrapper(it: Throwable): Any {
        return FailureState(it)
    }
}
