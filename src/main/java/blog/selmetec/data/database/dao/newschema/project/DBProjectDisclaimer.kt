/*
 * Room row holding disclaimer text with its device, user and language, one row per
 * disclaimerAttribute.
 */
package blog.selmetec.data.database.dao.newschema.project

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "project_disclaimers")
class DBProjectDisclaimer(
    @PrimaryKey
    val disclaimerAttribute: String,

    val disclaimerText: String,

    val deviceId: String,

    val username: String,

    val language: String,
)
