/*
 * Turns any error in the font-loading chain into a FailureState that carries the throwable. This
 * lets the stream end with a value instead of an error.
 */
package editor.scene

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Function

class AssetLoadErrorMapper(private val sceneId: ObjectIdParcelable) : Function<Throwable, Output> {
  override fun apply(throwable: Throwable): Output {
    return FailureState(throwable)
  }
}
