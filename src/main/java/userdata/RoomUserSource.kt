/*
 * Implements the user repository on top of the database user DAO, where the first stored user row
 * acts as the session. Write methods wrap a private helper in Single.fromCallable, while delete
 * and read start from Singles returned by the DAO itself. Results are reduced to Unit through the
 * small mapper objects. Reads go through FirstUserMapper, so an empty table surfaces as
 * UserNotAuthenticatedException. Session insert and user insert both store a DBUser through
 * insertUser and differ only in the mapper applied.
 */
package userdata

import blog.selmetec.data.cdm.User
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.user.DBUser
import blog.selmetec.data.entity.user.UserInfoEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Each call defers its DAO work until subscription and runs it on Schedulers.io().
 */
class RoomUserSource(private val database: IMainDatabaseDataSource) : UserRepository {
    /**
     * subscribeOn sits after fromCallable so the insert itself runs on the io scheduler;
     * SessionInsertMapper then passes Unit through unchanged.
     */
    override fun insertSession(userSession: UserInfoEntity): Single<Unit> =
        Single.fromCallable { insertSessionRow(userSession) }
            .subscribeOn(Schedulers.io())
            .map(SessionInsertMapper)

    override fun updateAllowSendboxPreference(
        userId: String,
        enabled: Boolean
    ): Single<Unit> =
        Single.fromCallable { updateAllowSendboxPreferenceRow(userId, enabled) }
            .subscribeOn(Schedulers.io())

    /**
     * The DAO emits an Int, and DeleteUserMapper drops that value so callers only see completion
     * or error.
     */
    override fun deleteUser2(): Single<Unit> =
        database.userDao().deleteUser()
            .subscribeOn(Schedulers.io())
            .map(DeleteUserMapper)

    override fun updateMobileDataPreference(
        userId: String,
        enabled: Boolean
    ): Single<Unit> =
        Single.fromCallable { updateMobileDataPreferenceRow(userId, enabled) }
            .subscribeOn(Schedulers.io())

    override fun updateNotificationPreference(
        userId: String,
        enabled: Boolean
    ): Single<Unit> =
        Single.fromCallable { updateNotificationPreferenceRow(userId, enabled) }
            .subscribeOn(Schedulers.io())

    /**
     * Updates the first stored user, whose id comes from getAllUsers2. With no stored user, that
     * Single fails with UserNotAuthenticatedException and the DAO update never runs.
     */
    override fun updateCamera2SupportCheck2(
        support: Boolean,
        check: Boolean
    ): Single<Unit> =
        getAllUsers2()
            .flatMap { user ->
                Single.fromCallable {
                    database.userDao()
                        .updateCamera2SupportCheck(user.id, support, check)
                }
            }
            .subscribeOn(Schedulers.io())

    override fun updateUploadToCloudPreference(
        userId: String,
        enabled: Boolean
    ): Single<Unit> =
        Single.fromCallable { updateUploadToCloudPreferenceRow(userId, enabled) }
            .subscribeOn(Schedulers.io())

    /**
     * getAllUsers returns every row, but only the first is mapped to a User; for example, two
     * stored rows yield the first row's user.
     */
    override fun getAllUsers2(): Single<User> =
        database.userDao().getAllUsers()
            .map(FirstUserMapper)
            .subscribeOn(Schedulers.io())

    override fun insertUser2(user: UserInfoEntity): Single<Unit> =
        Single.fromCallable { insertUserRow(user) }
            .subscribeOn(Schedulers.io())
            .map(UserInsertMapper)

    override fun updateShowReArrangeScenesOptionPreference(
        userId: String,
        enabled: Boolean
    ): Single<Unit> =
        Single.fromCallable { updateShowReArrangeRow(userId, enabled) }
            .subscribeOn(Schedulers.io())

    /**
     * Makes the same DAO call as insertUserRow, so the session is stored as an ordinary user row.
     */
    private fun insertSessionRow(userSession: UserInfoEntity) {
        database.userDao().insertUser(DBUser(userSession))
    }

    private fun updateAllowSendboxPreferenceRow(userId: String, enabled: Boolean) {
        database.userDao().updateUserAllowSendboxPreference(userId, enabled)
    }

    private fun updateMobileDataPreferenceRow(userId: String, enabled: Boolean) {
        database.userDao().updateUserMobileDataPreference(userId, enabled)
    }

    private fun updateNotificationPreferenceRow(userId: String, enabled: Boolean) {
        database.userDao().updateUserNotificationPreference(userId, enabled)
    }

    private fun updateUploadToCloudPreferenceRow(userId: String, enabled: Boolean) {
        database.userDao().updateUserUploadToCloudPreference(userId, enabled)
    }

    private fun insertUserRow(user: UserInfoEntity) {
        database.userDao().insertUser(DBUser(user))
    }

    private fun updateShowReArrangeRow(userId: String, enabled: Boolean) {
        database.userDao().updateShowReArrangeScenesOptionPreference(userId, enabled)
    }
}
