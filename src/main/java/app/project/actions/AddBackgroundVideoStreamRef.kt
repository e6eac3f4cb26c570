/*
 * Wraps the view model's onAddBackgroundVideo stream as a function value, and invoke simply
 * delegates to addBackgroundVideoStream.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object AddBackgroundVideoStreamRef : (ProjectViewModel) -> Observable<*> {

	fun addBackgroundVideoStream(vm: ProjectViewModel): Observable<*> {
		return vm.onAddBackgroundVideo()
	}

	override fun invoke(vm: ProjectViewModel): Observable<*> {
		return addBackgroundVideoStream(vm)
	}
}
