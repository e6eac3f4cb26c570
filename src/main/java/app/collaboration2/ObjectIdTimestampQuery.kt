/*
 * Asks the server when a project was last updated and emits that time as epoch milliseconds,
 * resubscribing up to three times if the query fails.
 */
package app.collaboration2

import app.collab.graphql.GetLastUpdatedTimeQuery
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.common.ObjectIdParcelable
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class ObjectIdTimestampQuery: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = lastUpdatedTime(payload as ObjectIdParcelable)

  protected fun lastUpdatedTime(payload: ObjectIdParcelable): Observable<Long> =
    apolloClient
      .apiClient()
      .query(GetLastUpdatedTimeQuery(partition = payload.projectKey()))
      .toSingleOnIo()
      .toObservable()
      .map(::toLong)
      .retry(3)

  /**
   * Returns 0 when either the project or its updatedAt is missing, so callers get 0L instead of
   * null for an absent record.
   */
  private fun toLong(it: GetLastUpdatedTimeQuery.Data): Long = it.collaborativeProject?.updatedAt?.time ?: 0L
}
