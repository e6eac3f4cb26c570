/*
 * Holds a closer's stored fields plus an optional id of its asset.
 */
package blog.selmetec.data.database.dao.closers

import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.OpenerCloserEntity
import java.util.UUID

data class DBCloser(
    val id: String,
    val name: String?,
    val description: String?,
    val orientation: Orientation,
    val isPrimary: Boolean,
    val assetId: UUID? = null,
) {
    /**
     * Builds a row from an entity with assetId left null; insertAllClosers fills it through copy.
     */
    constructor(closer: OpenerCloserEntity) : this(
        id = closer.id,
        name = closer.name,
        description = closer.description,
        orientation = closer.orientation,
        isPrimary = closer.primary
    )
}
