/*
 * Join table that records which admin names belong to which project.
 */
package blog.selmetec.data.database.dao.newschema.project

import androidx.room.ColumnInfo
import androidx.room.Entity
import blog.selmetec.data.common.ObjectIdParcelable

/**
 * The composite key lets a project have many admins but each pair only once.
 */
@Entity(
    tableName = "project_admin_new",
    primaryKeys = ["project_id_new", "admin_new"]
)
data class DBProjectAdminNew(
    @ColumnInfo(name = "project_id_new")
    val projectId: ObjectIdParcelable,

    @ColumnInfo(name = "admin_new")
    val admin: String
)
