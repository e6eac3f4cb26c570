/*
 * Room result type that embeds one smart_template row and lets Room fill the user and the three
 * projects by matching each stored id column against the target's id column. ProjectNew is not
 * itself an entity, so every project relation names DBProjectNew as the table it reads from.
 */
package blog.selmetec.data.database.dao.newschema.smarttemplate

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.project.ProjectNew
import blog.selmetec.data.database.dao.user.User

/**
 * Each related field is a single object rather than a list, so it holds one matched row per id.
 */
data class SmartTemplate(
    @Embedded
    val template: DBSmartTemplate,
    @Relation(
        parentColumn = "userId",
        entityColumn = "id",
    )
    val user: User,
    @Relation(
        entity = DBProjectNew::class,
        parentColumn = "landscapeProjectId",
        entityColumn = "id",
    )
    val landscapeProject: ProjectNew,

    @Relation(
        entity = DBProjectNew::class,
        parentColumn = "portraitProjectId",
        entityColumn = "id",
    )
        val portraitProject : ProjectNew,

    @Relation(
        entity = DBProjectNew::class,
        parentColumn = "squareProjectId",
        entityColumn = "id",
    )
        val squareProject : ProjectNew
)
