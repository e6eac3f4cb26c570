package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Saves each incoming project in full through the editor's project store and returns that
 * result stream.
 */
class ProjectPersistMapper(
	private val editor: ProjectEditorViewModel
) : Function<Project, ObservableSource<*>> {

	private fun saveProject(project: Project): ObservableSource<*> =
		editor.projectStore.insertProject(project).toObservable()

	override fun apply(project: Project): ObservableSource<*> =
		saveProject(project)
}
