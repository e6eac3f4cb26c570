package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneJustMapper : Function<Any, ObservableSource<*>> {

	/**
	 * Emits the item once as a Scene; throws ClassCastException for any other type.
	 */
	override fun apply(incoming: Any): ObservableSource<*> =
		Observable.just(incoming as Scene)
}
