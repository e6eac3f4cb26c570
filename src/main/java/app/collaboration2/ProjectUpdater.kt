/*
 * Upserts a collaborative project on the server by sending its converted project record in one
 * GraphQL mutation and dropping the reply.
 */
package app.collaboration2

import app.collab.graphql.UpsertProjectMutation
import app.collections.toProjectRecord
import app.collections.toSingleOnIo
import blog.selmetec.data.colaboration.models.CollaborativeProject
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class ProjectUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = updateProject(payload as CollaborativeProject)

  /**
   * No partition or timestamp is passed here, and the mutation gets only the record produced by
   * toProjectRecord. A failure causes up to three resubscriptions.
   */
  protected fun updateProject(payload: CollaborativeProject): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        UpsertProjectMutation(
          project = payload.toProjectRecord(),
        ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpsertProjectMutation.Data) {
    // ignore result
  }
}
