/*
 * Declares ten store operations that an implementation must provide, and nine default methods that
 * forward to them under the names callers use. Each default adds no logic of its own and returns
 * the Single of the operation it calls, so errors and threading come from the implementation.
 */
package userdata

import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.UserInfoEntity
import io.reactivex.rxjava3.core.Single

/**
 * The stored user and its preferences. RoomUserSource implements the store's operations; the
 * names its callers use (content provider, settings, camera check) map onto them.
 */
interface UserRepository {
    fun insertSession(userSession: UserInfoEntity): Single<Unit>
    fun updateAllowSendboxPreference(userId: String, enabled: Boolean): Single<Unit>
    fun deleteUser2(): Single<Unit>
    fun updateMobileDataPreference(userId: String, enabled: Boolean): Single<Unit>
    fun updateNotificationPreference(userId: String, enabled: Boolean): Single<Unit>
    fun updateCamera2SupportCheck2(support: Boolean, check: Boolean): Single<Unit>
    fun updateUploadToCloudPreference(userId: String, enabled: Boolean): Single<Unit>
    fun getAllUsers2(): Single<User>
    fun insertUser2(user: UserInfoEntity): Single<Unit>
    /**
     * The only operation with no default alias, so callers use this name directly.
     */
    fun updateShowReArrangeScenesOptionPreference(userId: String, enabled: Boolean): Single<Unit>

    /**
     * These defaults can be overridden. Overriding one changes only that alias, not the operation
     * behind it.
     */
    fun session(): Single<User> = getAllUsers2()
    /**
     * saveUser and updateUser reach different operations, insertSession and insertUser2, so they
     * are not interchangeable.
     */
    fun saveUser(userSession: UserInfoEntity): Single<Unit> = insertSession(userSession)
    fun updateUser(user: UserInfoEntity): Single<Unit> = insertUser2(user)
    fun setSendboxPreference(userId: String, enabled: Boolean): Single<Unit> = updateAllowSendboxPreference(userId, enabled)
    fun clearSession(): Single<Unit> = deleteUser2()
    fun updateNotificationFlag(userId: String, enabled: Boolean): Single<Unit> = updateNotificationPreference(userId, enabled)
    fun updateUploadToCloudFlag(userId: String, enabled: Boolean): Single<Unit> = updateUploadToCloudPreference(userId, enabled)
    fun updateMobileDataFlag(userId: String, enabled: Boolean): Single<Unit> = updateMobileDataPreference(userId, enabled)
    fun updateCamera2Support(support: Boolean, check: Boolean): Single<Unit> = updateCamera2SupportCheck2(support, check)
}
