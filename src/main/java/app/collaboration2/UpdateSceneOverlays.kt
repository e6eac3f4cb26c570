/*
 * Replaces a scene's overlays on the server with one GraphQL mutation that carries its text
 * overlays, lower thirds and symbol overlays, each converted element by element, along with the
 * project key, the scene id and the current time.
 */
package app.collaboration2

import app.collab.graphql.UpdateSceneOverlaysMutation
import app.collections.projectKey
import app.collections.toTeldeDexDetail
import app.collections.toSingleOnIo
import app.collections.toSymbolDetail
import app.collections.toTextOverlayFieldMap
import blog.selmetec.data.entity.project.collaboration.UpdateSceneOverlayPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateSceneOverlays : RemoteDataSource() {

    override fun createObservable(payload: Any?): Observable<Unit> {
        return updateSceneOverlays((payload as UpdateSceneOverlayPayload))
    }

    protected fun updateSceneOverlays(payload: UpdateSceneOverlayPayload): Observable<Unit> {
        // Each list is mapped in order, so an empty overlay list is passed as an empty list rather
        // than left out; every retry resends the whole mutation with the same timestamp.
        return apolloClient.apiClient().mutation(
            UpdateSceneOverlaysMutation(
                payload.projectId.projectKey(),
                payload.sceneId.objectId,
                payload.collaborativeScene.textOverlays.map { it.toTextOverlayFieldMap() },
                payload.collaborativeScene.lowerThirds.map { it.toTeldeDexDetail() },
                payload.collaborativeScene.symbolOverlays.map { it.toSymbolDetail() },
                Date(System.currentTimeMillis())
            )
        ).toSingleOnIo().toObservable().map { Unit }.retry(3L)
    }
}
