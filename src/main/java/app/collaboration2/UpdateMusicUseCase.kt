/*
 * Replaces a project's music with the payload's value through one mutation and completes with Unit
 * on success.
 */
package app.collaboration2


import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateMusicMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateMusicPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateMusicUseCase :
    RemoteDataSource() {
    override fun createObservable(input: Any?): Observable<Unit> = run(input as UpdateMusicPayload)

    fun run(payload: UpdateMusicPayload): Observable<Unit> {
        return apolloClient.apiClient().mutation(
            UpdateMusicMutation(
                project_partition = payload.project.projectKey(),
                newMusic = Optional.present(payload.music),
                updatedAt = Date(System.currentTimeMillis()),
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
    }
}
