package editor.scene

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Function

class ErrorWrapper(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any {
        // The cast only enforces the expected input type; its value is not used
        val objectId = value as ObjectIdParcelable
        // Turns the upstream error into a FailureState item instead of terminating the stream.
        return FailureState(it)
    }
}
