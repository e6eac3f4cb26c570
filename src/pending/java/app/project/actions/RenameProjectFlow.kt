/*
 * On a Unit input, asks the collaboration service to rename the captured project's id to the given
 * name. It keeps only the first result as a Single, or fails if none arrives.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class RenameProjectFlow(
    private val fragment: ProjectEditorViewModel,
    private val project: Project,
    private val name: String) : Function<Unit, SingleSource<*>> {

    override fun apply(unit: Unit) = fragment.collaborationServiceProvider.renameProject(project.id, name).firstOrError()
}
