/*
 * Sends one mutation that invites a user, named by the payload's email, to the listed scenes of a
 * project, and completes with Unit.
 */
package app.collaboration2

import app.collab.graphql.InviteUserToScenesMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.InviteUserToScenePayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class InviteUserToSceneUseCase : RemoteDataSource() {
    override fun createObservable(input: Any?): Observable<Unit> = run(input as InviteUserToScenePayload)

    fun run(payload: InviteUserToScenePayload): Observable<Unit> {
        return apolloClient.apiClient().mutation(
            InviteUserToScenesMutation(
                projectPartitionValue = payload.projectId.projectKey(),
                sceneIds = payload.scenes.map { it.hexString },
                userId = payload.email,
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
    }
}
