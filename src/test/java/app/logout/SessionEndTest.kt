/*
 * Runs the app's sign-in, logout and token-refresh code against a test server that knows one user.
 * Session is the stored user in memory; saveTokens also puts the new access token on the
 * interceptors, which the HTTP client uses on its calls. Each test signs in for real tokens, and
 * then either logs out through LogoutUseCase or sends a logout request with an "expired" token. In
 * the second case, the SessionTokenRefresher either refreshes the token and retries, or clears the
 * session and restarts the main screen.
 */
package app.logout

import android.content.Intent
import app.data.userinfo.UserInfoRepository
import app.download.auth.ApiInterceptors
import app.download.auth.HttpClientFactory
import app.download.auth.SessionTokenRefresher
import app.factory.LoginDataSource
import app.factory.LogoutDataSource
import blog.selmetec.android.MainActivity
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.user.UserInfoEntity
import com.google.firebase.analytics.FirebaseAnalytics
import di2.ApiConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import messaging.TopicSubscriber
import network.RetrofitApiFactory
import okhttp3.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.gson.GsonConverterFactory
import server.AuthEndpoints
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    /** The session as the app keeps it: the stored user, and tokens handed to the interceptors. */
    private inner class Session(var user: User?) : UserInfoRepository {
        var cleared = false
        override fun saveTokens(accessToken: String, refreshToken: String, idToken: String) {
            interceptors.authToken = accessToken
            // Keeps the stored user in step with the refreshed tokens; after clear, user stays
            // null.
            user = user?.copy(accessToken = accessToken, refreshToken = refreshToken)
        }
        override fun saveUserInfo(userInfo: UserInfoEntity): Single<*> = Single.just(Unit)
        override fun updateUserInfo(userInfo: UserInfoEntity): Single<*> = Single.just(Unit)
        override fun clear(): Single<*> {
            cleared = true
            user = null
            return Single.just(Unit)
        }
        /**
         * Emits the stored user, or completes with nothing once the session is cleared.
         */
        override fun get(): Observable<*> = user?.let { Observable.just(it) } ?: Observable.empty<User>()
    }

    /**
     * The server's one user; signIn's basic credentials must match these.
     */
    private val auth = AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret"))
    private lateinit var server: StandInServer
    private lateinit var interceptors: ApiInterceptors
    private lateinit var client: RetrofitApiFactory
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // A new server for each test, stopped in stopServer.
        server = StandInServer.start(auth).useAsAppServer()
        interceptors = ApiInterceptors(ApiConfig().version, app)
        // The client is built on this same interceptors object, so a token set on it later applies
        // to the client's next requests.
        client = RetrofitApiFactory(HttpClientFactory(interceptors), GsonConverterFactory.create(), ApiConfig().baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    private fun signIn(): UserInfoEntity {
        // "device-1" is also the device id given to the refresher.
        val login = LoginDataSource("device-1").apply { retrofitClient = client }
        return login.authenticate(Credentials.basic("anna@example.com", "secret")).blockingFirst().body() as UserInfoEntity
    }

    /**
     * Built from the sign-in response with the refresh token the test chooses; the !! fails if the
     * response lacks an id, username or tokens.
     */
    private fun storedUser(info: UserInfoEntity, refreshToken: String) = User(
        id = info.id!!, username = info.username!!, email = info.email, companyId = info.companyId,
        shareVideoPermission = true, accessToken = info.authenticationTokens!!.accessToken,
        refreshToken = refreshToken, collaborationToken = null, approvalProcessType = ApprovalProcessType.NONE
    )

    private fun logoutUseCase(session: Session) =
        LogoutUseCase(app, session, FirebaseAnalytics.getInstance(app), TopicSubscriber())

    @Test
    fun logoutClearsTheSessionAndStartsTheMainScreenAfresh() {
        // The refresh token is irrelevant here, since logout does not make a request.
        val session = Session(storedUser(signIn(), "r"))

        logoutUseCase(session).logout()

        assertTrue(session.cleared)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The exact flags: a new task with the old one cleared, so no earlier screen stays on the
        // back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
    }

    @Test
    fun aRefusedTokenIsRefreshedAndTheRequestSentAgain() {
        val info = signIn()
        // The real refresh token from sign-in, so the refresh can succeed.
        val session = Session(storedUser(info, info.authenticationTokens!!.refreshToken))
        // The server refuses this access token, which makes the refresher step in.
        interceptors.authToken = "expired"
        val logout = LogoutDataSource().apply {
            retrofitClient = client
            refreshSession = SessionTokenRefresher(client, "device-1", logoutUseCase(session), session)
        }

        // 200 means the retried request, sent with the refreshed token, went through.
        assertEquals(200, logout.logout(Unit).blockingFirst().code())
        assertFalse(session.cleared)
        // The server's request log shows that the refresh endpoint was called.
        assertTrue(server.requests().any { it.startsWith("POST /api/1.2/auth/refresh-token") })
    }

    @Test
    fun aSessionThatCannotBeRefreshedEndsInLogout() {
        // A refresh token the server does not know, so the refresh fails.
        val session = Session(storedUser(signIn(), "not-a-refresh-token"))
        interceptors.authToken = "expired"
        val logout = LogoutDataSource().apply {
            retrofitClient = client
            refreshSession = SessionTokenRefresher(client, "device-1", logoutUseCase(session), session)
        }

        // The logout request fails, and the refresher ends the session through LogoutUseCase
        // instead.
        assertTrue(runCatching { logout.logout(Unit).blockingFirst() }.isFailure)
        assertTrue(session.cleared)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
