/*
 * Deletes by id through the editor's collaborationServiceProvider. The input must be an
 * ObjectIdParcelable, or the cast throws ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneDeleteMapper(
	private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	override fun apply(id: Any): ObservableSource<*> = editor
		.collaborationServiceProvider
		.deleteById(id as ObjectIdParcelable)
}
