/*
 * Writes a whole project to the server. The Project is wrapped in a CollaborativeProject,
 * converted to a project record, and sent with its partition key in one GraphQL mutation whose
 * reply is dropped.
 */
package app.collaboration2

import app.collab.graphql.UpdateProjectMutation
import app.collections.projectKey
import app.collections.toProjectRecord
import app.collections.toSingleOnIo
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeProject
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class ProjectSaver: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = saveProject(payload as Project)

  /**
   * This chain has no retry, so the first failure of the mutation reaches the subscriber directly
   * as an error.
   */
  protected fun saveProject(payload: Project): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        UpdateProjectMutation(
          partition = payload.id.projectKey(),
          project =
            CollaborativeProject(payload).toProjectRecord(),
        ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)

  private fun ignoreResult(it: UpdateProjectMutation.Data) {
    // ignore result
  }
}
