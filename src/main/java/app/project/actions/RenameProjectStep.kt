/*
 * Ignores its Unit input and renames the captured project through collaborationServiceProvider,
 * keeping only the first result; an empty stream fails with NoSuchElementException through
 * firstOrError.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import kotlin.Unit

internal class RenameProjectStep(
    private val fragment: ProjectEditorViewModel,
    private val project: Project,
    private val newName: String,
) : Function<Unit, SingleSource<*>> {
    override fun apply(it: Unit): SingleSource<*> {
        return fragment.collaborationServiceProvider.renameProject(project.id, newName).firstOrError()
    }
}
