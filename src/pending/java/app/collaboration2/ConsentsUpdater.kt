package app.collaboration2

import app.collab.graphql.UpdateSceneGdprsMutation
import collections.projectKey
import collections.toSingleOnIo
import collections.toTakeDetail
import blog.selmetec.data.entity.project.collaboration.UpdateConsentsPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class ConsentsUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any): Observable<*> = updateConsents(payload as UpdateConsentsPayload)

  protected fun updateConsents(payload: UpdateConsentsPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutate(
        mutation =
          UpdateSceneGdprsMutation(
            projectId = payload.projectId.projectKey,
            sceneId = payload.sceneId.toBsonObjectId(),
            collaborativeScene =
              payload.collaborativeScene.gdprs.map {
                it.toTakeDetail()
              },
            lastModified = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpdateSceneGdprsMutation.Data) {
    // ignore result
  }
}
