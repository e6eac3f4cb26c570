/*
 * Room result that loads a template row together with its owner and the three Asset rows it points
 * to. The owner comes as a User, so it includes the preferences, and each asset is found by
 * matching its id column to the template's id.
 */
package blog.selmetec.data.database.dao.usertemplate

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.user.User

class UserTemplate(
    @Embedded val userTemplate: DBUserTemplate,
    @Relation(
        parentColumn = "user_id",
        entityColumn = "user_id"
    )
    val dbUser: User,
    @Relation(
        parentColumn = "zip_id",
        entityColumn = "id"
    )
    val zip: Asset,
    @Relation(
        parentColumn = "templates_structure_id",
        entityColumn = "id"
    )
    val templateStructure: Asset,
    @Relation(
        parentColumn = "profiles_id",
        entityColumn = "id"
    )
    val profiles: Asset
)
