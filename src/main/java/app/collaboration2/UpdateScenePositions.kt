package app.collaboration2

import app.collab.graphql.UpdateScenePositionMutation
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateScenePositionsPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class UpdateScenePositions : RemoteDataSource() {

    override fun createObservable(payload: Any?): Observable<Unit> {
        return updateScenePositions((payload as UpdateScenePositionsPayload))
    }

    protected fun updateScenePositions(payload: UpdateScenePositionsPayload): Observable<Unit> {
        // This sends one mutation per scene. Any failure fails the whole zip, and each retry
        // re-sends every scene. An empty scene list sends no mutation and emits Unit at once.
        if (payload.project.scenes.isEmpty()) return Observable.just(Unit)
        return Single.zip(
            payload.project.scenes.map { scene ->
                apolloClient.apiClient().mutation(
                    UpdateScenePositionMutation(
                        scene.id.objectId,
                        scene.position.toLong()
                    )
                ).toSingleOnIo()
            }
        ) {}.toObservable().map { Unit }.retry(3L)
    }
}
