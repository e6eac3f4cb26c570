/*
 * Writes a scene's takes, selected take and name to the server in one mutation and completes with
 * Unit.
 */
package app.collaboration2


import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateOpenerCloserMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toTakeDetail
import app.collections.toTakeDetailList
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateOpenerCloserPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateOpenerCloserUseCase : RemoteDataSource() {
    override fun createObservable(input: Any?): Observable<Unit> = run(input as UpdateOpenerCloserPayload)

    fun run(payload: UpdateOpenerCloserPayload): Observable<Unit> {
        val selectedTake = payload.collaborativeScene.selectedTake
        return apolloClient.apiClient().mutation(
            UpdateOpenerCloserMutation(
                partition = payload.projectId.projectKey(),
                sceneId = payload.sceneId.toBsonObjectId(),
                takes = payload.collaborativeScene.takes.toTakeDetailList(),
                selectedTake = Optional.present(selectedTake?.toTakeDetail()),
                name = payload.collaborativeScene.name,
                updatedAt = Date(System.currentTimeMillis()),
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
    }
}
