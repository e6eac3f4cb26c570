/*
 * Records which template bundle a user has, as one row per user pointing at three asset rows: the
 * zip, the templates structure and the profiles. Deleting the user or any of those three assets
 * removes the row through the CASCADE foreign keys. The secondary constructor builds the row from
 * a UserTemplateInfo by taking the ids of its nested objects.
 */
package blog.selmetec.data.database.dao.usertemplate

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import blog.selmetec.data.cdm.project.UserTemplateInfo
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.user.DBUser

import java.util.UUID

@Entity(
    tableName = "user_template",
    foreignKeys = [ForeignKey(
        entity = DBUser::class,
        parentColumns = arrayOf("user_id"),
        childColumns = arrayOf("user_id"),
        onDelete = ForeignKey.CASCADE
    ),
        ForeignKey(
            entity = DBAsset::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("zip_id"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = DBAsset::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("templates_structure_id"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = DBAsset::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("profiles_id"),
            onDelete = ForeignKey.CASCADE
        )]
)
class DBUserTemplate(
    @PrimaryKey
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "downloaded_time") val downloadedTime: Long,
    @ColumnInfo(name = "zip_id") val zipId: UUID,
    @ColumnInfo(name = "templates_structure_id") val templateStructureId: UUID,
    @ColumnInfo(name = "profiles_id") val profilesId: UUID
) {
    constructor(userTemplateInfo: UserTemplateInfo) : this(
        userId = userTemplateInfo.user.id,
        downloadedTime = userTemplateInfo.downloadedTime,
        zipId = userTemplateInfo.zip.id,
        templateStructureId = userTemplateInfo.templatesStructure.id,
        profilesId = userTemplateInfo.profiles.id
    )
}
