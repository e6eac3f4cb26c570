package app.collaboration2

import app.collab.graphql.UpdateProjectMutation
import collections.projectKey
import collections.toProjectRecord
import collections.toSingleOnIo
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeProject
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class ProjectSaver: RemoteDataSource() {

  override fun createObservable(payload: Any): Observable<*> = saveProject(payload as Project)

  protected fun saveProject(payload: Project): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutate(
        UpdateProjectMutation(
          id = payload.id.projectKey,
          collaborativeProject =
            CollaborativeProject(payload).toProjectRecord(),
        ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)

  private fun ignoreResult(it: UpdateProjectMutation.Data) {
    // ignore result
  }
}
