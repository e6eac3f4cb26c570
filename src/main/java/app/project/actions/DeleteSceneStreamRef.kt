/*
 * Wraps the view model's onDeleteScene stream as a function value, and invoke delegates to
 * deleteSceneStream.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object DeleteSceneStreamRef : (ProjectViewModel) -> Observable<*> {

	fun deleteSceneStream(vm: ProjectViewModel): Observable<*> {
		return vm.onDeleteScene()
	}

	override fun invoke(vm: ProjectViewModel): Observable<*> {
		return deleteSceneStream(vm)
	}
}
