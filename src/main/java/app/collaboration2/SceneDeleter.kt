/*
 * Deletes one scene of a project on the server through a GraphQL mutation keyed by scene id and
 * project partition, stamped with the time of the call.
 */
package app.collaboration2

import app.collab.graphql.DeleteSceneMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.DeleteScenePayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class SceneDeleter: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = deleteScene(payload as DeleteScenePayload)

  /**
   * The stream emits Unit after a successful response. An error causes up to three resubscriptions
   * before it reaches the subscriber.
   */
  protected fun deleteScene(payload: DeleteScenePayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        DeleteSceneMutation(
          sceneId = payload.sceneId.toBsonObjectId(),
          partition = payload.projectId.projectKey(),
          updatedAt = Date(System.currentTimeMillis()),
        ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: DeleteSceneMutation.Data) {
    // ignore result
  }
}
