package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectByIdLoader(
	private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	/**
	 * Input must be an ObjectIdParcelable; the repository's single result becomes an observable
	 * with one item.
	 */
	override fun apply(id: Any): ObservableSource<*> = editor.projectRepository
		.getProjectById(id as ObjectIdParcelable).toObservable()
}
