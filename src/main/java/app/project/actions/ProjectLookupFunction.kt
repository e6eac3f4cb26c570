/*
 * Ignores its Unit input and loads the project of the held scene by its projectId from the view
 * model's repository, so an Rx chain can switch to that lookup.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ProjectLookupFunction(
    val viewModel: ProjectEditorViewModel,
    val scene: Scene
) : Function<Unit, SingleSource<out Any>> {
    override fun apply(it: Unit) =
        viewModel
        .projectRepository
        .getProjectById(scene.projectId)
}
