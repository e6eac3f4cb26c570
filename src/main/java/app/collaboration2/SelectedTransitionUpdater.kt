/*
 * Sets or clears the transition selected for one scene on the server. createObservable casts the
 * payload and delegates to updateSelectedTransition. That method builds one GraphQL mutation from
 * the project partition, scene id, transition and current time, then discards the reply.
 */
package app.collaboration2

import app.collab.graphql.UpdateSelectedTransitionMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toSingleOnIo
import app.collections.toTransitionDetail
import blog.selmetec.data.entity.project.collaboration.UpdateSelectedTransitionPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class SelectedTransitionUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = updateSelectedTransition(payload as UpdateSelectedTransitionPayload)

  /**
   * A null transition gives an absent selectedTransition with removeTransition true, asking the
   * server to remove it. A non-null transition is sent as a transition detail with
   * removeTransition false.
   */
  protected fun updateSelectedTransition(payload: UpdateSelectedTransitionPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          UpdateSelectedTransitionMutation(
            partition = payload.projectId.projectKey(),
            sceneId = payload.sceneId.toBsonObjectId(),
            selectedTransition = Optional.presentIfNotNull(payload.transition?.toTransitionDetail()),
            removeTransition = payload.transition == null,
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpdateSelectedTransitionMutation.Data) {
    // ignore incoming data
  }
}
