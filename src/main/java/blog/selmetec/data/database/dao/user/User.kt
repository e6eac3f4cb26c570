/*
 * Room result joining a user row with its preference row by user_id.
 */
package blog.selmetec.data.database.dao.user

import androidx.room.Embedded
import androidx.room.Relation

class User(
    @Embedded val user: DBUser,
    @Relation(
        parentColumn = "user_id",
        entityColumn = "user_id"
    )
    val userPreference: DBUserPreference
)
