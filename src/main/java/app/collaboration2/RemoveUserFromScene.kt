/*
 * Sends a GraphQL mutation that removes one email from a scene in a project, as a RemoteDataSource
 * whose createObservable casts the untyped payload and passes it to the typed method.
 */
package app.collaboration2

import app.collab.graphql.RemoveUserFromScenesMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.RemoveUserFromScenePayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class RemoveUserFromScene : RemoteDataSource() {

    /**
     * A null payload or a payload of another type makes this cast throw before any request is
     * built.
     */
    override fun createObservable(payload: Any?): Observable<Unit> {
        return removeUserFromScene((payload as RemoveUserFromScenePayload))
    }

    protected fun removeUserFromScene(payload: RemoveUserFromScenePayload): Observable<Unit> {
        return apolloClient.apiClient().mutation(
            RemoveUserFromScenesMutation(
                payload.projectId.projectKey(),
                payload.sceneId.hexString,
                payload.email
            )
        ).toSingleOnIo().toObservable().map { Unit }.retry(3L)
    }
}
