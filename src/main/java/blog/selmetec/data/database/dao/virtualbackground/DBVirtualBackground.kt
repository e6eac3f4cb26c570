/*
 * Holds one virtual background row; assetId links it to a stored asset. The entity constructor
 * copies the matching fields and always leaves assetId null, so callers fill it in afterwards with
 * copy.
 */
package blog.selmetec.data.database.dao.virtualbackground

import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity

import java.util.UUID

data class DBVirtualBackground(
    val id: String,
    val name: String,
    val description: String?,
    val orientation: Orientation,
    val assetId: UUID? = null,
) {
    constructor(virtualBackground: VirtualBackgroundEntity) : this(
        id = virtualBackground.id,
        name = virtualBackground.name,
        description = virtualBackground.description,
        orientation = virtualBackground.orientation,
        assetId = null,
    )
}
