/*
 * Maps any loaded Project to Unit, discarding its contents.
 */
package app.data.project

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

object ProjectUploadCompletionMapper : Function<Project, Unit> {
  override fun apply(project: Project): Unit {}
}
