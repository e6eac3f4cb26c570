/*
 * Refreshes a project's updated time on the server, using the string payload directly as the
 * partition with no key conversion.
 */
package app.collaboration2

import app.collab.graphql.UpdateUpdatedTimeMutation
import app.collections.toSingleOnIo
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class StringIdRequester: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = requestStringId(payload as String)

  /**
   * Once the three retries are used up, onErrorReturn turns the error into a Unit emission and
   * completion, so a failed mutation never reaches subscribers as an error.
   */
  protected fun requestStringId(payload: String): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          UpdateUpdatedTimeMutation(
            project_partition = payload,
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)
      .onErrorReturn(::ignoreError)

  fun ignoreResult(it: UpdateUpdatedTimeMutation.Data) {
    // ignore the updated time
  }

  fun ignoreError(it: Throwable) {
    // ignore the error
  }
}
