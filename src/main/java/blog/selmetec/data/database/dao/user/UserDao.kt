/*
 * Reads and writes users together with their preferences. insertUser keeps any stored preferences
 * and creates default ones otherwise. Each update query changes one preference column for one
 * user, and deleteUser clears the whole table.
 */
package blog.selmetec.data.database.dao.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.rxjava3.core.Single

@Dao
interface UserDao {

    /**
     * Transaction reads the user row and its preference row in one consistent pass, and the Single
     * fails when no row matches.
     */
    @Transaction
    @Query("SELECT * FROM user WHERE user_id = :id")
    fun getUser(id: String): Single<User>

    @Query("SELECT * FROM user_preference WHERE user_id = :id")
    fun getUserPreference(id: String): DBUserPreference?

    @Transaction
    @Query("SELECT * FROM user")
    fun getAllUsers(): Single<List<User>>


    @Transaction
    @Query("SELECT * FROM user")
    fun getAllUsersSync(): List<User>

    /**
     * Looking up the stored preference first means a user inserted again keeps its earlier
     * settings instead of getting the DBUserPreference defaults.
     */
    @Transaction
    fun insertUser(user: DBUser) {
        val userPreference = getUserPreference(user.userId)
        insertUserInternal(user, userPreference ?: DBUserPreference(user.userId))
    }

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserInternal(user: DBUser, preference: DBUserPreference)

    /**
     * Deletes every user, not just one, and the CASCADE foreign keys then remove their preference
     * and template rows. The Single emits the number of deleted users.
     */
    @Transaction
    @Query("DELETE FROM user")
    fun deleteUser(): Single<Int>

    /**
     * Each update only changes an existing row, so when userId has no preference row nothing
     * changes.
     */
    @Query("UPDATE user_preference SET enable_push_notifications =:preference WHERE user_id =:userId")
    fun updateUserNotificationPreference(userId: String, preference: Boolean)

    @Query("UPDATE user_preference SET enable_automatic_upload =:preference WHERE user_id =:userId")
    fun updateUserUploadToCloudPreference(userId: String, preference: Boolean)

    @Query("UPDATE user_preference SET enable_upload_over_mobile_data =:preference WHERE user_id =:userId")
    fun updateUserMobileDataPreference(userId: String, preference: Boolean)

    @Query("UPDATE user_preference SET allow_sendbox_access =:preference WHERE user_id =:userId")
    fun updateUserAllowSendboxPreference(userId: String, preference: Boolean)

    @Query("UPDATE user_preference SET show_rearrange_scenes_option =:preference WHERE user_id =:userId")
    fun updateShowReArrangeScenesOptionPreference(userId: String, preference: Boolean)

    @Query("UPDATE user_preference SET camera_2_support_checked = :camera2SupportChecked, camera_2_supported= :camera2Supported WHERE user_id =:userId")
    fun updateCamera2SupportCheck(
        userId: String,
        camera2SupportChecked: Boolean,
        camera2Supported: Boolean
    )
}
