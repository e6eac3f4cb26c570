/*
 * Keeps the user session in a content resolver and the auth token and base URL in the shared HTTP
 * interceptor, and announces session changes with broadcasts. Saves and updates broadcast only
 * after the resolver's Single succeeds. clear resets the interceptor and broadcasts before the
 * returned Single is subscribed.
 */
package app.data.userinfo

import android.content.Context
import android.content.Intent
import app.download.auth.HttpInterceptors
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.UserInfoEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import userdata.UserContentResolver

internal class SessionManager(
        userContentResolver: UserContentResolver,
        private val interceptor: HttpInterceptors,
        private val context: Context
) : UserInfoRepository {

    private val userContent = userContentResolver
    override fun saveUserInfo(user: UserInfoEntity): Single<Unit> {
        return userContent.insertSession(user).doOnSuccess {
            context.sendBroadcast(Intent("blog.selmetec.data.common.session.UPDATED"))
        }
    }

    /**
     * The third argument becomes the interceptor's base URL.
     */
    override fun saveTokens(token: String, refreshToken: String, collaborativeToke: String) {
        interceptor.authToken = token
        interceptor.baseUrl = collaborativeToke
    }

    override fun updateUserInfo(userSession: UserInfoEntity): Single<Unit> {
        return userContent.updateSession(userSession).doOnSuccess {
            context.sendBroadcast(Intent("blog.selmetec.data.common.session.CREATED"))
        }
    }
    override fun clear(): Single<Unit> {
        // These two steps run as soon as clear is called, not on subscription; only clearSession
        // waits for a subscriber.
        saveTokens("", "", "")
        context.sendBroadcast(Intent("blog.selmetec.data.common.session.DELETED"))
        return userContent.clearSession()
    }

    override fun get(): Observable<User> {
        // toObservable yields at most one User and then completes.
        return userContent.getSession().toObservable()
    }

    companion object
}
