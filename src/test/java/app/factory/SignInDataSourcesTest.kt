/*
 * Exercises sign-in, magic links, password resets, company search and logout through the app's
 * Retrofit data sources against a StandInServer seeded with one user and one company. It checks
 * both the responses and what the server recorded. Each test starts a server and builds
 * interceptors and a RetrofitApiFactory from ApiConfig. Every data source is wired to that factory
 * through joined() before use. Effects on the server side, namely live sessions, mailed tokens and
 * the request log, are read back from auth and server.
 */
package app.factory

import org.robolectric.RuntimeEnvironment
import app.download.auth.ApiInterceptors
import app.download.auth.ConnectivityObserver
import app.download.auth.HttpClientFactory
import app.selmetec.request.ApiRequest
import blog.selmetec.data.entity.user.UserInfoEntity
import di2.ApiConfig
import io.reactivex.rxjava3.core.Observable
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
import retrofit2.converter.gson.GsonConverterFactory
import server.AuthEndpoints
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SignInDataSourcesTest {

    /**
     * One user with an id, email and password, plus one company for the company search.
     */
    private val auth = AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret"))
        .company("Berg Media", "berg")
    private lateinit var server: StandInServer
    private lateinit var interceptors: ApiInterceptors
    private lateinit var client: RetrofitApiFactory

    @Before
    fun startServer() {
        server = StandInServer.start(auth).useAsAppServer()
        // Kept in a field so a test can set the token header that the logout call carries.
        interceptors = ApiInterceptors(ApiConfig().version, RuntimeEnvironment.getApplication())
        client = RetrofitApiFactory(HttpClientFactory(interceptors), GsonConverterFactory.create(), ApiConfig().baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Every data source gets both a client and a session refresher; this refresher emits once
     * right away, so a refresh completes immediately.
     */
    private fun <T : ApiRequest> T.joined(): T = apply {
        retrofitClient = client
        refreshSession = ConnectivityObserver { Observable.just(Unit) }
    }

    @Test
    fun knownUserSignsInWithTheTokensOfANewSession() {
        val response = LoginDataSource("device-1").joined()
            .authenticate(Credentials.basic("anna@example.com", "secret")).blockingFirst()

        assertEquals(200, response.code())
        val user = response.body() as UserInfoEntity
        assertEquals("u-1", user.id)
        assertTrue(auth.isSignedIn(user.authenticationTokens!!.accessToken))
        // The request log shows that sign-in went through the auth endpoint by POST.
        assertTrue(server.requests().any { it.startsWith("POST /api/1.2/auth") })
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val response = LoginDataSource("device-1").joined()
            .authenticate(Credentials.basic("anna@example.com", "wrong")).blockingFirst()

        assertEquals(401, response.code())
        assertEquals(AuthEndpoints.WRONG_CREDENTIALS, response.errorBody()!!.string())
    }

    @Test
    fun magicLinkIsMailedAndItsTokenOpensOneSession() {
        val sent = MagicTokenDataSource().joined().requestMagicLink("anna@example.com").blockingFirst()
        assertTrue(sent.isSuccessful)
        val mail = auth.outbox().single()
        assertEquals("magic-link", mail.kind)

        val exchange = ExchangeTokenDataSource("device-1").joined()
        assertEquals(200, exchange.authenticate("Bearer ${mail.token}").blockingFirst().code())
        // The same magic token is refused the second time, because it opens only one session.
        assertEquals(401, exchange.authenticate("Bearer ${mail.token}").blockingFirst().code())
    }

    @Test
    fun forgotPasswordMailsAResetOnlyToKnownUsers() {
        val repository = ForgotPasswordRepository().joined()

        assertTrue(repository.sendResetEmail("anna@example.com").blockingFirst().isSuccessful)
        // An unknown address is refused and no mail goes out for it, so the outbox holds only the
        // one reset.
        assertFalse(repository.sendResetEmail("nobody@example.com").blockingFirst().isSuccessful)
        assertEquals(listOf("password-reset"), auth.outbox().map { it.kind })
    }

    @Test
    fun ssoSearchFindsCompaniesByPartOfTheirName() {
        // Lowercase berg finds the company, so the search matches part of the name regardless of
        // case.
        val companies = CompanyPredictionsDataSource().joined().getPredictions("berg").blockingFirst().body()!!

        assertEquals(listOf("Berg Media"), companies.map { it.name })
    }

    @Test
    fun logoutEndsTheSessionTheTokenHeaderCarries() {
        val user = LoginDataSource("device-1").joined()
            .authenticate(Credentials.basic("anna@example.com", "secret")).blockingFirst().body() as UserInfoEntity
        // The logout request sends the access token from sign-in through the interceptors.
        interceptors.authToken = user.authenticationTokens!!.accessToken

        assertEquals(200, LogoutDataSource().joined().logout(Unit).blockingFirst().code())
        assertFalse(auth.isSignedIn(user.authenticationTokens!!.accessToken))
    }
}
