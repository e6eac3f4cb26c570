/*
 * Sends the audio overlays of one project to the server as a GraphQL mutation and reports only
 * success or failure. createObservable casts the untyped payload and hands it to
 * updateAudioOverlays.
 */
package app.collaboration2

import app.collab.graphql.UpdateAudioOverlaysMutation
import app.collections.projectKey
import app.collections.toAudioClipList
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateAudioOverlaysPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class AudioOverlaysUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = updateAudioOverlays(payload as UpdateAudioOverlaysPayload)

  /**
   * The mutation and its updatedAt timestamp are built when this method runs, not on subscription.
   * Each of the up to three resubscriptions made by retry(3) therefore reuses the same object and
   * time.
   */
  protected fun updateAudioOverlays(payload: UpdateAudioOverlaysPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          UpdateAudioOverlaysMutation(
            partition = payload.projectId.projectKey(),
            audioOverlays = payload.audioOverlays.toAudioClipList(),
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  private fun ignoreResult(it: UpdateAudioOverlaysMutation.Data) {
    // ignore result
  }
}
