/*
 * Sets the sound flag of one scene on the server via a GraphQL mutation carrying the project
 * partition, scene id, flag and current time, and discards the reply.
 */
package app.collaboration2

import app.collab.graphql.UpdateEnableSoundMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateEnableSoundPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class SoundEnabledUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = updateSoundEnabled(payload as UpdateEnableSoundPayload)

  /**
   * The partition key comes from payload.project rather than a projectId field. A failure causes
   * up to three resubscriptions.
   */
  protected fun updateSoundEnabled(payload: UpdateEnableSoundPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          UpdateEnableSoundMutation(
            partition = payload.project.projectKey(),
            sceneId = payload.sceneId.toBsonObjectId(),
            enableSound = payload.enableSound,
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpdateEnableSoundMutation.Data) {
    // ignore result
  }
}
