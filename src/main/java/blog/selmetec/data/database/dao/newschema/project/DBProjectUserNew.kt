/*
 * Join table that links projects to user names and flags whether each user's invite is still
 * pending.
 */
package blog.selmetec.data.database.dao.newschema.project

import androidx.room.ColumnInfo
import androidx.room.Entity
import blog.selmetec.data.common.ObjectIdParcelable

/**
 * The composite key keeps one row per project and user, so a user cannot appear twice in one
 * project.
 */
@Entity(
    tableName = "project_user_new",
    primaryKeys = ["project_id_new", "user_new"]
)
data class DBProjectUserNew(
    @ColumnInfo(name = "project_id_new")
    val projectId: ObjectIdParcelable,

    @ColumnInfo(name = "user_new")
    val user: String,

    @ColumnInfo(name = "pending_invite")
    val pendingInvite: Boolean
)
