/*
 * Room result type that embeds one template_new row and lets Room attach its user, matched by
 * userId, and its project, matched by projectId through DBProjectNew's id column.
 */
package blog.selmetec.data.database.dao.newschema.template

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.project.ProjectNew
import blog.selmetec.data.database.dao.user.User

data class TemplateNew(
    @Embedded
    val template: DBTemplateNew,
    @Relation(
        parentColumn = "userId",
        entityColumn = "id",
    )
    val user: User,
    @Relation(
        entity = DBProjectNew::class,
        parentColumn = "projectId",
        entityColumn = "id",
    )
    val project: ProjectNew
)
