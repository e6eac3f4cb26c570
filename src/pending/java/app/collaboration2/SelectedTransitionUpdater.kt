package app.collaboration2

import app.collab.graphql.UpdateSelectedTransitionMutation
import com.apollographql.apollo3.api.Optional
import collections.projectKey
import collections.toSingleOnIo
import collections.toTransitionDetail
import blog.selmetec.data.entity.project.collaboration.UpdateSelectedTransitionPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class SelectedTransitionUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any): Observable<*> = updateSelectedTransition(payload as UpdateSelectedTransitionPayload)

  protected fun updateSelectedTransition(payload: UpdateSelectedTransitionPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutate(
        mutation =
          UpdateSelectedTransitionMutation(
            projectId = payload.projectId.projectKey,
            sceneId = payload.sceneId.toBsonObjectId(),
            selectedTransition = Optional.fromNullable(payload.transition?.toTransitionDetail()),
            deleteTransition = payload.transition == null,
            lastModified = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpdateSelectedTransitionMutation.Data) {
    // ignore incoming data
  }
}
