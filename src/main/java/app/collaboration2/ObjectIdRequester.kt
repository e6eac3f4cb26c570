/*
 * Deletes a project on the server through a GraphQL mutation addressed by the partition key that
 * projectKey derives from the payload id.
 */
package app.collaboration2

import app.collab.graphql.DeleteProjectMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.common.ObjectIdParcelable
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class ObjectIdRequester: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = deleteProject(payload as ObjectIdParcelable)

  /**
   * Emits a single Unit when the deletion response arrives. On error it resubscribes up to three
   * times, then passes the error on.
   */
  protected fun deleteProject(payload: ObjectIdParcelable): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(DeleteProjectMutation(payload.projectKey()))
      .toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: DeleteProjectMutation.Data) {
    // ignore result
  }
}
