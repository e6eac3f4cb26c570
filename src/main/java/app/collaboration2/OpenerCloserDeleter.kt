/*
 * Removes the opener or closer of one scene on the server with a GraphQL mutation carrying the
 * project partition, scene id and current time. createObservable casts the payload and delegates
 * to deleteOpenerCloser, which ignores the reply.
 */
package app.collaboration2

import app.collab.graphql.DeleteOpenerCloserMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.DeleteOpenerCloserPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class OpenerCloserDeleter: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = deleteOpenerCloser(payload as DeleteOpenerCloserPayload)

  /**
   * selectedTake is built from presentIfNotNull(null), which in Apollo yields Optional.Absent, so
   * that variable is left out of this mutation.
   */
  protected fun deleteOpenerCloser(payload: DeleteOpenerCloserPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          DeleteOpenerCloserMutation(
            partition = payload.projectId.projectKey(),
            sceneId = payload.sceneId.toBsonObjectId(),
            selectedTake = Optional.presentIfNotNull(null),
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: DeleteOpenerCloserMutation.Data) {
    // ignore incoming data
  }
}
