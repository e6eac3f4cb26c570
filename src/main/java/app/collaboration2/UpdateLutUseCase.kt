/*
 * Sends a project scene's LUT to the server, or asks for its removal when the scene has none, and
 * stamps the change with the device time.
 */
package app.collaboration2


import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateSceneLutMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toLutDetail
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateLutPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateLutUseCase : RemoteDataSource() {
    override fun createObservable(input: Any?): Observable<Unit> = run(input as UpdateLutPayload)

    fun run(payload: UpdateLutPayload): Observable<Unit> {
        val lut = payload.collaborativeScene.lut
        return apolloClient.apiClient().mutation(
            UpdateSceneLutMutation(
                projectPartition = payload.projectId.projectKey(),
                sceneId = payload.sceneId.toBsonObjectId(),
                lut = Optional.present(lut?.toLutDetail()),
                removeLut = payload.collaborativeScene.lut == null,
                updatedAt = Date(System.currentTimeMillis()),
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
    }
}
