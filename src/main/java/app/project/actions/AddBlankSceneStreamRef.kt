/*
 * Wraps the view model's onAddNewBlankScene stream as a function value, and invoke simply
 * delegates to addBlankSceneStream.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object AddBlankSceneStreamRef : (ProjectViewModel) -> Observable<*> {

	fun addBlankSceneStream(vm: ProjectViewModel): Observable<*> {
		return vm.onAddNewBlankScene()
	}

	override fun invoke(vm: ProjectViewModel): Observable<*> {
		return addBlankSceneStream(vm)
	}
}
