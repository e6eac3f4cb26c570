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

class UpdateProjectLogoUseCase : RemoteDataSource<UpdateProjectLogoPayload, Unit>() {
    /**
     * The timestamp is fixed when run is called, so retries resend it. The response is discarded;
     * callers see only completion or error.
     */
    override fun run(payload: UpdateProjectLogoPayload): Observable<Unit> {
        return clientProvider().client().mutation(
            UpdateLogoMutation(
                projectId = payload.project.projectKey,
                logo = Optional.present(payload.logo),
                updated = Date(System.currentTimeMillis()),
            )
        ).toSingleOnIo().toObservable()
            .map { } // map any result to Unit
            .retry(3) // retry up to 3 times if a failure occurs
    }
}
