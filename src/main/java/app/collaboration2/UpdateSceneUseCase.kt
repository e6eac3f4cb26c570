/*
 * Overwrites one scene of a project on the server with the payload's full scene, converted to a
 * scene detail, and completes with Unit.
 */
package app.collaboration2

import app.collab.graphql.UpdateSceneMutation
import app.collections.projectKey
import app.collections.toSceneDetail
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateScenePayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateSceneUseCase : RemoteDataSource() {
    override fun createObservable(input: Any?): Observable<Unit> = run(input as UpdateScenePayload)

    fun run(payload: UpdateScenePayload): Observable<Unit> {
        return apolloClient.apiClient().mutation(
            UpdateSceneMutation(
                projectPartition = payload.projectId.projectKey(),
                sceneId = payload.sceneId.toBsonObjectId(),
                scene = payload.collaborativeScene.toSceneDetail(),
                updatedAt = Date(System.currentTimeMillis())
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
    }
}
