/*
 * Refreshes the session tokens each time getConnectivity is called and blocks the calling thread
 * until the refresh ends. It reads the current user, calls refreshToken with the device ID and the
 * stored refresh token, then saves the returned tokens and user info. A lock shared by all
 * instances serialises refreshes, and a call within 20 seconds of this instance's last success
 * returns immediately. Any failure logs the user out and rethrows.
 */
package app.download.auth

import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.UserInfoEntity
import network.RetrofitClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SessionTokenRefresher(
    private val retrofitClient: RetrofitClient,
    private val deviceId: String,
    private val unauthorizedHandler: UnauthorizedHandler,
    private val session: UserInfoRepository
) : ConnectivityObserver {

    companion object {
        /**
         * Held in the companion object, so every instance shares one lock, while each instance
         * keeps its own lastRefreshTime.
         */
        private val refreshLock = ReentrantLock()
    }

    @Volatile
    private var lastRefreshTime: Long? = null

    override fun getConnectivity(): Observable<*> {
        refreshLock.withLock {
            // Skip refresh if we recently refreshed (within last 20 seconds)
            val lastRefresh = lastRefreshTime
            // For example, with the last refresh at 100000 ms and a call at 115000 ms the gap is
            // 15000, under 20000, so no refresh runs.
            if (lastRefresh != null && 
                System.currentTimeMillis() - lastRefresh < TimeUnit.SECONDS.toMillis(20)) {
                return Observable.just(Unit)
            }
            
            try {
                // blockingGet waits on the io scheduler while the lock is held, so concurrent
                // callers queue and then usually hit the 20 second skip.
                session.get().firstOrError()
                    .flatMap { user: Any? ->
                        retrofitClient.api()
                            .refreshToken(deviceId, (user as User).refreshToken)
                            .flatMap { userInfo: UserInfoEntity ->
                                session.saveTokens(
                                    userInfo.authenticationTokens!!.accessToken,
                                    userInfo.authenticationTokens!!.refreshToken,
                                    userInfo.authenticationTokens!!.collaborationToken
                                )

                                session.saveUserInfo(userInfo)
                            }
                    }
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
                // Set only after a successful save, so a failed refresh does not suppress the next
                // attempt.
                lastRefreshTime = System.currentTimeMillis()
                return Observable.just(Unit)
            } catch (e: Exception) {
                // Logs out before rethrowing, so the caller still receives the original exception.
                unauthorizedHandler.logout()
                throw e
            }
        }
    }
}
