/*
 * Replaces a project's logo with the payload's value through one mutation and completes with Unit.
 */
package app.collaboration2


import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateLogoMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateProjectLogoPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateProjectLogoUseCase : RemoteDataSource() {
    /**
     * The input must be an UpdateProjectLogoPayload; anything else, null included, throws here
     * before a stream exists.
     */
    override fun createObservable(input: Any?): Observable<Unit> = run(input as UpdateProjectLogoPayload)

    fun run(payload: UpdateProjectLogoPayload): Observable<Unit> {
        return apolloClient.apiClient().mutation(
            UpdateLogoMutation(
                project_partition = payload.project.projectKey(),
                new_logo = Optional.present(payload.logo),
                updatedAt = Date(System.currentTimeMillis()),
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
    }
}
