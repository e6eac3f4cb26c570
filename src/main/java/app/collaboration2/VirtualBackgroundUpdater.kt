/*
 * Sets or removes the virtual background of one scene on the server. createObservable casts the
 * payload and delegates to updateVirtualBackground, which sends one GraphQL mutation and drops the
 * reply.
 */
package app.collaboration2

import app.collab.graphql.UpdateSceneVirtualBackgroundMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toSingleOnIo
import app.collections.toVirtualBackgroundFields
import blog.selmetec.data.entity.project.collaboration.UpdateVirtualBackgroundPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class VirtualBackgroundUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = updateVirtualBackground(payload as UpdateVirtualBackgroundPayload)

  /**
   * The background is read from payload.collaborativeScene. When it is null, the optional is
   * absent and removeVirtualBackground is true. Otherwise its converted fields are sent with
   * removeVirtualBackground false. Errors cause up to three resubscriptions.
   */
  protected fun updateVirtualBackground(payload: UpdateVirtualBackgroundPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          UpdateSceneVirtualBackgroundMutation(
            projectPartition = payload.projectId.projectKey(),
            sceneId = payload.sceneId.toBsonObjectId(),
            virtualBackground = Optional.presentIfNotNull(payload.collaborativeScene.virtualBackground?.toVirtualBackgroundFields()),
            removeVirtualBackground = payload.collaborativeScene.virtualBackground == null,
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpdateSceneVirtualBackgroundMutation.Data) {
    // ignore result
  }
}
