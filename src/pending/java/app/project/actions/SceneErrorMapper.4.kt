package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneErrorMapper(
	private val payload: Any
) : Function<Throwable, Any> {

	/**
	 * Any error becomes a FailureState; the payload must be a Scene.
	 */
	override fun apply(err: Throwable): Any {
		val scene = payload as Scene
		return FailureState(err)
	}
}
