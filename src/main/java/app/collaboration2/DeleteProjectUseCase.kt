/*
 * Sends a leave-project mutation for the project the payload identifies and completes with Unit on
 * success, whether called through createObservable or run.
 */
package app.collaboration2

import app.collab.graphql.LeaveProjectMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.common.ObjectIdParcelable
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class DeleteProjectUseCase : RemoteDataSource() {
    /**
     * The input must be an ObjectIdParcelable; any other value, null included, throws here before
     * a stream exists.
     */
    override fun createObservable(input: Any?): Observable<Unit> = run(input as ObjectIdParcelable)

    fun run(payload: ObjectIdParcelable): Observable<Unit> =
        apolloClient.apiClient().mutation(
            LeaveProjectMutation(
                project_partition = payload.projectKey()
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
}
