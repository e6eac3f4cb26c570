/*
 * Pushes the consent entries of one scene to the server as a GraphQL mutation, keyed by project
 * partition and scene id. createObservable casts the untyped payload and delegates to
 * updateConsents. That stream emits Unit once per successful response and resubscribes up to three
 * times on error.
 */
package app.collaboration2

import app.collab.graphql.UpdateSceneGdprsMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import app.collections.toTakeDetail
import blog.selmetec.data.entity.project.collaboration.UpdateConsentsPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class ConsentsUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = updateConsents(payload as UpdateConsentsPayload)

  protected fun updateConsents(payload: UpdateConsentsPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          UpdateSceneGdprsMutation(
            projectPartition = payload.projectId.projectKey(),
            sceneId = payload.sceneId.toBsonObjectId(),
            gdprs =
              payload.collaborativeScene.gdprs.map {
                // Each consent entry becomes one take detail, in list order, and an empty gdprs
                // list sends an empty list.
                it.toTakeDetail()
              },
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpdateSceneGdprsMutation.Data) {
    // ignore result
  }
}
