/*
 * Room row for a logo with its orientation, context and primary flag; assetId optionally links it
 * to the DBAsset row for the image. The secondary constructor copies a fetched LogoEntity but
 * leaves assetId null, which LogoDao.insertAllLogos fills in.
 */
package blog.selmetec.data.database.dao.logo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.LogoEntity

import java.util.UUID

@Entity
data class DBLogo(
    @PrimaryKey
    val id: String,
    val context: String,
    val description: String?,
    val orientation: Orientation,
    val provideReference: String,
    val isPrimary: Boolean,
    @ColumnInfo(defaultValue = "null")
    val assetId: UUID? = null,
) {
    /**
     * Maps the entity's primary field onto isPrimary, the column that LogoDao's primary-logo
     * queries filter on.
     */
    @Ignore
    constructor(logo: LogoEntity) : this(
        id = logo.id,
        context = logo.context,
        description = logo.description,
        orientation = logo.orientation,
        provideReference = logo.provideReference,
        isPrimary = logo.primary,
    )
}
