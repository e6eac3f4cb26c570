/*
 * Parcelable image overlay tied to a project by id, with a position string and an asset. The
 * secondary constructor builds it from a database ImageOverlayNew record and wraps the record's
 * asset in Asset.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.newschema.project.ImageOverlayNew
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class LegacyImageOverlay constructor(
    val id: UUID,
    val projectId: ObjectIdParcelable,
    val position: String,
    val asset: Asset
) : Parcelable {
    constructor(imageOverlayNew: ImageOverlayNew) : this(
        id = imageOverlayNew.imageOverlay.id,
        projectId = imageOverlayNew.imageOverlay.projectId,
        position = imageOverlayNew.imageOverlay.position,
        asset = Asset(imageOverlayNew.asset)
    )

    /**
     * Only id and projectId change, with id a fresh random UUID; position and asset are carried
     * over unchanged by the data class copy().
     */
    fun makeDeepCopy(projectId: ObjectIdParcelable): LegacyImageOverlay {
        val newId = UUID.randomUUID()
        return this.copy(id = newId, projectId = projectId)
    }

}
