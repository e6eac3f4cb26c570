/*
 * Stores per-user setting flags in user_preference, with at most one row per user because user_id
 * is the primary key. The row is tied to the user table, so deleting a user deletes its
 * preferences.
 */
package blog.selmetec.data.database.dao.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "user_preference",
    foreignKeys = [ForeignKey(
        entity = DBUser::class,
        parentColumns = arrayOf("user_id"),
        childColumns = arrayOf("user_id"),
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("user_id")
    ]
)
class DBUserPreference(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "enable_push_notifications") val enablePushNotifications: Boolean = true,
    @ColumnInfo(name = "enable_automatic_upload") val enableAutomaticUpload: Boolean = true,
    @ColumnInfo(name = "enable_upload_over_mobile_data") val enableUploadOverMobileData: Boolean = false,

    @ColumnInfo(name = "camera_2_support_checked") val camera2SupportChecked: Boolean = false,
    @ColumnInfo(name = "camera_2_supported") val camera2Supported: Boolean = false,
    @ColumnInfo(name = "allow_sendbox_access") val allowSendboxAccess: Boolean = false,
    @ColumnInfo(name = "show_rearrange_scenes_option") val showReArrangeScenesOption: Boolean = true
)
