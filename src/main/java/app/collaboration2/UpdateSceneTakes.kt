package app.collaboration2

import app.collab.graphql.UpdateSceneTakesMutation
import com.apollographql.apollo3.api.Optional
import app.collections.projectKey
import app.collections.toSingleOnIo
import app.collections.toTakeDetail
import app.collections.toTakeDetailList
import blog.selmetec.data.entity.project.collaboration.UpdateSceneTakesPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateSceneTakes : RemoteDataSource() {

    override fun createObservable(payload: Any?): Observable<Unit> {
        // Any payload of another type throws ClassCastException here.
        return updateSceneTakes((payload as UpdateSceneTakesPayload))
    }

    protected fun updateSceneTakes(payload: UpdateSceneTakesPayload): Observable<Unit> {
        // With no selected take, Optional.ofNullable receives null and the flag below is true.
        // The timestamp is fixed when the mutation is built, so all four attempts share it.
        return apolloClient.apiClient().mutation(
            UpdateSceneTakesMutation(
                payload.projectId.projectKey(),
                payload.sceneId.objectId,
                payload.collaborativeScene.takes.toTakeDetailList(),
                Optional.presentIfNotNull(payload.collaborativeScene.selectedTake?.toTakeDetail()),
                // true when the scene has no selected take
                payload.collaborativeScene.selectedTake == null,
                Date(System.currentTimeMillis())
            )
        ).toSingleOnIo().toObservable().map { Unit }.retry(3L)
    }
}
