/*
 * Join table that links projects to owner ids.
 */
package blog.selmetec.data.database.dao.newschema.project

import androidx.room.ColumnInfo
import androidx.room.Entity
import blog.selmetec.data.common.ObjectIdParcelable

/**
 * The composite key allows many owners per project but no duplicate project and owner pair.
 */
@Entity(
    tableName = "project_owner_new",
    primaryKeys = ["project_id_new", "owner_id_new"]
)
data class DBProjectOwnerNew(
    @ColumnInfo(name = "project_id_new")
    val projectId: ObjectIdParcelable,

    @ColumnInfo(name = "owner_id_new")
    val ownerId: String
)
