/*
 * Renames a project on the server with a GraphQL mutation; createObservable casts the payload, and
 * the typed method builds the request and emits one Unit when the call succeeds.
 */
package app.collaboration2

import app.collab.graphql.RenameProjectMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.RenameProjectPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class RenameProject : RemoteDataSource() {

    override fun createObservable(payload: Any?): Observable<Unit> {
        return renameProject((payload as RenameProjectPayload))
    }

    protected fun renameProject(payload: RenameProjectPayload): Observable<Unit> {
        // The Date is taken once, when the mutation is built, so retry(3L) resends the same
        // timestamp on each of up to four attempts.
        return apolloClient.apiClient().mutation(
            RenameProjectMutation(
                payload.project.projectKey(),
                payload.name,
                Date(System.currentTimeMillis())
            )
        ).toSingleOnIo().toObservable().map { Unit }.retry(3L)
    }
}
