/*
 * Wraps the view model's onSceneClick stream as a function value, and invoke delegates to
 * sceneClickStream.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object SceneClickStreamRef : (ProjectViewModel) -> Observable<*> {

	fun sceneClickStream(vm: ProjectViewModel): Observable<*> {
		return vm.onSceneClick()
	}

	override fun invoke(vm: ProjectViewModel): Observable<*> {
		return sceneClickStream(vm)
	}
}
