/*
 * Converts a load error into FailureState(err). The payload must be an ObjectIdParcelable, or the
 * cast throws.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Function

class ProjectLoadErrorMapper(
	private val payload: Any
) : Function<Throwable, Any> {

	override fun apply(err: Throwable): Any {
		val id = payload as ObjectIdParcelable
		return FailureState(err)
	}
}
