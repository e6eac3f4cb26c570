/*
 * Adds a scene to a project in two steps. It first queries the ids of the project's existing
 * scenes, then sends one mutation that creates the scene record and links the project to the old
 * ids plus the new one.
 */
package app.collaboration2


import com.apollographql.apollo3.api.present
import app.collab.graphql.GetProjectSceneIdsQuery
import app.collab.graphql.InsertNewSceneMutation
import app.collab.input.CollaborativeProjectScenesRelationInput
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toSceneRecord
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.InsertNewScenePayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class InsertNewSceneUseCase : RemoteDataSource() {
    override fun createObservable(input: Any?): Observable<Unit> = run(input as InsertNewScenePayload)

    fun run(payload: InsertNewScenePayload): Observable<Unit> =
        apolloClient.apiClient().query(GetProjectSceneIdsQuery(partition = payload.projectId.projectKey()))
            .toSingleOnIo()
            .map { response -> response.collaborativeScenes.filterNotNull().map { it._id } }
            .flatMap {
                // Runs once per query result, so the timestamp below is read after the id query
                // returns, not when run is called.
                apolloClient.apiClient().mutation(
                    InsertNewSceneMutation(
                        partition = payload.projectId.projectKey(),
                        newScene = payload.collaborativeScene.toSceneRecord(),
                        projectScenes = CollaborativeProjectScenesRelationInput(
                            link = Optional.present(it + payload.collaborativeScene._id)
                        ),
                        updatedAt = Date(System.currentTimeMillis()),
                    )
                ).toSingleOnIo()
            }
            .toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
}
