/*
 * Inside a Realm write, finds the first collaborative scene whose _id matches the given id and
 * copies the source scene's LUT onto it. If no scene matches, nothing is changed.
 */
package app.collab.scene

import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeLut
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

internal class LutWriter(
    private val sceneId: ObjectIdParcelable,
    private val sourceScene: Scene
) : (MutableRealm) -> Unit {
    override fun invoke(realm: MutableRealm) {
        realm.query<CollaborativeScene>(
            "_id == $0",
            sceneId.toBsonObjectId()
        ).first().find()?.let { scene ->
            scene.lut = sourceScene.lut?.let {
                CollaborativeLut(
                    it.lutId ?: "",
                    it.name ?: "",
                    it.lutAsset.remoteUrl ?: "",
                )
            }
        }
    }
}
