/*
 * Used in ProjectActionHandler's delete branch: when the Unit arrives, it deletes the captured
 * project's id from editor.projectStore and returns that store's single.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ProjectDeleteCall(
    private val editor: ProjectEditorViewModel,
    private val project: Project
) : Function<Unit, SingleSource<*>> {

    override fun apply(o: Unit): SingleSource<*> {
        return deleteProject(o)
    }

    fun deleteProject(it: Unit): SingleSource<*> {
        return editor.projectStore.deleteProject(project.id)
    }
}
