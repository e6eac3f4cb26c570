/*
 * Wraps the view model's onSceneActionClick stream as a function value, and invoke delegates to
 * sceneActionStream.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object SceneActionStreamRef : (ProjectViewModel) -> Observable<*> {

	fun sceneActionStream(vm: ProjectViewModel): Observable<*> {
		return vm.onSceneActionClick()
	}

	override fun invoke(vm: ProjectViewModel): Observable<*> {
		return sceneActionStream(vm)
	}
}
