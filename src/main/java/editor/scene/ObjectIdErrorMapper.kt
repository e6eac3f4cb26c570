/*
 * Replaces any error from ObjectIdLoader's symbol-loading chain with a FailureState that holds the
 * throwable, so that chain ends with a value.
 */
package editor.scene

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Function

class ObjectIdErrorMapper(private val alignedObjectId: ObjectIdParcelable) : Function<Throwable, Output> {
  override fun apply(throwable: Throwable): Output {
    return FailureState(throwable)
  }
}
