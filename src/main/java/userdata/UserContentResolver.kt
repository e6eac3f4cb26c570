package userdata

import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.UserInfoEntity
import io.reactivex.rxjava3.core.Single

/**
 * The stored user session as seen from another process, through the user content provider.
 */
interface UserContentResolver {
    fun insertSession(userSession: UserInfoEntity): Single<Unit>
    fun updateSendboxPreference(userId: String, enabled: Boolean): Single<Unit>
    fun getSession(): Single<User>
    fun updateSession(user: UserInfoEntity): Single<Unit>
    fun clearSession(): Single<Unit>
}
