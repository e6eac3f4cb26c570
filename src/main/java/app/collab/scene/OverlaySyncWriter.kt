/*
 * Inside a Realm write, looks up the first collaborative scene by _id and rebuilds its three
 * overlay lists from the source scene's sceneOverlay. A missing scene leaves the database
 * untouched. Each list is replaced as a whole, so stored entries that are absent from the source
 * are dropped.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeTeldeDex
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeTextOverlay
import blog.selmetec.data.colaboration.models.CompanySymbol
import blog.selmetec.data.common.ObjectIdParcelable
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf

internal class OverlaySyncWriter(
    private val sceneId: ObjectIdParcelable,
    private val sourceScene: Scene,
    private val project: Project
) : (MutableRealm) -> Unit {
    override fun invoke(realm: MutableRealm) {
        realm.query<CollaborativeScene>(
            "_id == $0",
            sceneId.toBsonObjectId()
        ).first().find()?.let { scene ->
            scene.textOverlays = realmListOf(*sourceScene.sceneOverlay.textOverlay.map {
                CollaborativeTextOverlay(it, project.getConfigurationOrDefault())
            }.toTypedArray())

            // The source's teldeDex entries are stored in the scene's lowerThirds field.
            scene.lowerThirds = realmListOf(*sourceScene.sceneOverlay.teldeDex.map {
                CollaborativeTeldeDex(it)
            }.toTypedArray())

            scene.symbolOverlays = realmListOf(*sourceScene.sceneOverlay.symbols.map {
                CompanySymbol(it)
            }.toTypedArray())
        }
    }
}
