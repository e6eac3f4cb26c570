/*
 * Ignores its input and returns the repository Single for the captured project's id, so each call
 * queries that same id.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class ProjectByIdFunction(
  private val viewModel: ProjectEditorViewModel,
  private val project: Project)
    : Function<Any, SingleSource<out Any>> {

  override fun apply(it: Any): SingleSource<out Any> =
      viewModel.projectRepository.getProjectById(project.id)
}
