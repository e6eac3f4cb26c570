/*
 * Room entity for the template_new table. Its primary key is the project id, so one project backs
 * at most one template. The constructor copies the name and the project and user ids from a domain
 * Template.
 */
package blog.selmetec.data.database.dao.newschema.template

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.cdm.project.Template
import blog.selmetec.data.common.ObjectIdParcelable

@Entity(
    tableName = "template_new",
)
class DBTemplateNew(
    val name: String,
    //foreign keys
    @ColumnInfo(index = true)
    val userId: String,
    @PrimaryKey
    val projectId: ObjectIdParcelable
) {

    constructor(template: Template) :
            this(
                projectId = template.project.id,
                name = template.name,
                userId = template.user.id,
            )

}
