package app.project

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.CollaborationConfiguration
import blog.selmetec.data.entity.user.CollaborationProtocol
import blog.selmetec.data.entity.user.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.graphql.GraphqlServer
import io.reactivex.rxjava3.core.Observable
import java.util.Base64

/**
 * Scene edits made through ProjectClient reach the GraphQL endpoint (the stand-in) through the
 * bound CollaborationService, as the app's own component injects it.
 */
@RunWith(RobolectricTestRunner::class)
class CollaborationServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: GraphqlServer
    private lateinit var service: CollaborationService
    private val client = ProjectClientImpl()
    private val projectId = ObjectIdParcelable()
    private val sceneId = ObjectIdParcelable()

    @Before
    fun setUp() {
        server = GraphqlServer.start()
        System.setProperty("app.api.graphqlUrl", server.url)
        server.collection("CollaborativeProject").add(mutableMapOf("_id" to projectId.hexString, "_partition" to "project=${projectId.hexString}"))
        server.collection("CollaborativeScene").add(mutableMapOf("_id" to sceneId.hexString, "withSound" to true, "transition" to mapOf("name" to "Fade")))

        // The service as Android creates it: the app's component injects it.
        service = Robolectric.setupService(CollaborationService::class.java)
        val intent = Intent(app, CollaborationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, CollaborationService::class.java), service.onBind(intent))
        client.sendIntent(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        System.clearProperty("app.api.graphqlUrl")
        server.stop()
        // The app's database is a process-wide singleton; later tests open their own.
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    private fun signIn(protocol: CollaborationProtocol, collaborationToken: String = "jwt") {
        service.session!!.saveUserInfo(UserInfoEntity(id = "u-1", username = "anna", companyId = "c-1", email = "anna@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", collaborationToken),
            collaborationConfiguration = CollaborationConfiguration(protocol))).blockingGet()
    }

    private fun scene() = server.collection("CollaborativeScene").single()

    /** Runs the main looper (the stored user is read through the app's provider) until a reply. */
    private fun <T : Any> Observable<T>.replied(): Boolean {
        val reply = test()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (reply.values().isNotEmpty()) return true
            Thread.sleep(100)
        }
        return false
    }

    @Test
    fun aSceneEditGoesThroughTheServiceToTheGraphqlEndpoint() {
        signIn(CollaborationProtocol.REST)
        // The service reports the request's token back, so the call completes well before the
        // client's 8-second wait.
        assertTrue(client.setSceneVisible(projectId, sceneId, false).replied())
        assertEquals(false, scene()["withSound"])
        assertTrue(server.collection("CollaborativeProject").single().containsKey("updatedAt"))
    }

    @Test
    fun noLayerRemovesTheScenesTransition() {
        signIn(CollaborationProtocol.REST)
        assertTrue(client.setSceneLayer(projectId, sceneId, null).replied())
        assertFalse(scene().containsKey("transition"))
    }

    @Test
    fun aUserOutsideRestIsLoggedInToTheSyncAppAndEditsThroughTheRealmPair() {
        // The collaboration token: a JWT whose subject names the user's sync user.
        val token = listOf("""{"alg":"HS256"}""", """{"sub":"anna-sync"}""", "signature")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        signIn(CollaborationProtocol.CLOUD_COLLABORATION_SERVICE, token)
        // The service logs the user in to the sync app with that token and hands the edit to the
        // Realm pair, which can open no realm here (README, "Limits of this machine"): the call
        // fails in the service, unreported, and nothing reaches the GraphQL endpoint.
        assertFalse(client.setSceneVisible(projectId, sceneId, false).replied())
        assertEquals("anna-sync", service.realmClient!!.getCurrentUser()?.id)
        assertEquals(true, scene()["withSound"])
    }
}
