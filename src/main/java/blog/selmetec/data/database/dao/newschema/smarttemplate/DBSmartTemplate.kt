/*
 * Room entity for the smart_template table. Each row holds one template's name, its owner's user
 * id and the ids of three projects, one each for landscape, portrait and square, all indexed for
 * lookups and joins. The secondary constructor flattens a domain SmartTemplate into this row.
 */
package blog.selmetec.data.database.dao.newschema.smarttemplate

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.common.ObjectIdParcelable

@Entity(
    tableName = "smart_template",
)
class DBSmartTemplate(
    @PrimaryKey val id: ObjectIdParcelable,
    val name: String,
    //foreign keys - user and projects
    @ColumnInfo(index = true)
    val userId: String,
    @ColumnInfo(index = true)
    val landscapeProjectId: ObjectIdParcelable,
    @ColumnInfo(index = true)
    val portraitProjectId: ObjectIdParcelable,
    @ColumnInfo(index = true)
    val squareProjectId: ObjectIdParcelable,

    ) {

    /**
     * Keeps only ids from the nested user and project objects, so saving this row never writes
     * those objects themselves.
     */
    constructor(template: blog.selmetec.data.cdm.project.SmartTemplate) :
            this(
                id = template.id,
                name = template.name,
                userId = template.user.id,
                landscapeProjectId = template.landscapeProject.id,
                portraitProjectId = template.portraitProject.id,
                squareProjectId = template.squareProject.id,
            )

}
