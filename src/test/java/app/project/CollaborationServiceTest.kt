package app.project

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.repository.project.ProjectContentProvider
import dagger.hilt.EntryPoints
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

    private fun signIn(protocol: CollaborationProtocol) {
        service.session!!.saveUserInfo(UserInfoEntity(id = "u-1", username = "anna", companyId = "c-1", email = "anna@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "jwt"),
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
    fun aSceneIsCreatedUpdatedAndDeletedThroughTheService() {
        signIn(CollaborationProtocol.REST)
        // A project stored on the device, as the app creates one, with a blank scene added.
        val projects = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
        val created = projects.createProject(Orientation.LANDSCAPE).blockingGet()
        val scene = Scene.createEmptyScene(created.id).copy(name = "Intro")
        projects.insertProject(created.copy(scenes = listOf(scene))).blockingGet()
        server.collection("CollaborativeProject").add(mutableMapOf("_id" to created.id.hexString, "_partition" to "project=${created.id.hexString}"))
        val sceneId = scene.id

        assertTrue(client.addMember(created.id, sceneId).replied())
        assertEquals(listOf(sceneId.hexString), server.collection("CollaborativeProject").last()["scenes"])
        assertTrue(client.confirmProject(sceneId).replied())
        assertEquals("Intro", server.collection("CollaborativeScene").single { it["_id"] == sceneId.hexString }["name"])
        assertTrue(client.deleteScene(created.id, sceneId).replied())
        assertTrue(server.collection("CollaborativeScene").none { it["_id"] == sceneId.hexString })
    }

    @Test
    fun aCollaborativeUsersSharedProjectsAreListedFromTheGraphqlEndpoint() {
        signIn(CollaborationProtocol.REST)
        val shared = ObjectIdParcelable()
        val partition = "project=${shared.hexString}"
        server.collection("UserPrivateRealm").add(mutableMapOf("_id" to ObjectIdParcelable().hexString, "_partition" to "user=anna@example.com", "projects" to listOf(mapOf("projectPartitionValue" to partition))))
        server.collection("CollaborativeProject").add(mutableMapOf("_id" to shared.hexString, "_partition" to partition, "companyId" to "c-1",
            "createdAt" to "2026-01-05T10:00:00.000Z", "name" to "Shared", "orientation" to "PORTRAIT", "templateName" to "", "scenes" to listOf(sceneId.hexString)))
        server.collection("CollaborativeScene").single().putAll(mapOf("_partition" to partition, "createdAt" to "2026-01-05T10:00:00.000Z", "dynamicLength" to false,
            "havePrefiledContent" to false, "logoEnabled" to true, "name" to "Intro", "orderPosition" to 1, "projectId" to shared.hexString, "transition" to null))
        server.collection("ProjectPermission").add(mutableMapOf("_id" to ObjectIdParcelable().hexString,
            "_partition" to "projectPermissions=$partition", "ownerId" to "bob@example.com", "usersOnProject" to listOf("anna@example.com")))

        // The client's project list hears of each project the service fetched and stored.
        val listed = client.listProjects().test()
        repeat(50) { if (listed.values().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        assertEquals(listOf(shared), listed.values())
        val stored = storedProjects().getProjectById(shared).blockingGet()
        assertEquals("Shared" to listOf("Intro"), stored.name to stored.scenes.map { it.name })
    }

    @Test
    fun aCollaborativeUsersProjectIsCreatedAndRenamedOnTheGraphqlEndpoint() {
        signIn(CollaborationProtocol.REST)
        val created = storedProjects().createProject(Orientation.PORTRAIT).blockingGet()
        assertTrue(client.publishProject(created.id).replied())
        val remote = server.collection("CollaborativeProject").single { it["_partition"] == "project=${created.id.hexString}" }
        assertTrue(client.renameProject(created.id, "Pitch").replied())
        assertEquals("Pitch", remote["name"])
    }

    private fun storedProjects() = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()

    @Test
    fun noLayerRemovesTheScenesTransition() {
        signIn(CollaborationProtocol.REST)
        assertTrue(client.setSceneLayer(projectId, sceneId, null).replied())
        assertFalse(scene().containsKey("transition"))
    }

    @Test
    fun aUserOutsideRestEditsThroughTheRealmPairWhichNeedsASyncLogin() {
        // The service hands the edit to the Realm pair. No sync user is logged in, so the Realm
        // client opens no realm: the call fails in the service, unreported, and nothing reaches
        // the GraphQL endpoint.
        signIn(CollaborationProtocol.CLOUD_COLLABORATION_SERVICE)
        assertFalse(client.setSceneVisible(projectId, sceneId, false).replied())
        assertEquals(true, scene()["withSound"])
    }

    @Test
    fun aRealmUsersInviteWithoutASyncUserCallsNoServerFunctionAndStillCompletes() {
        // The Realm pair invites through the user's server functions; with no sync user the call
        // ends without them and the reply still comes.
        signIn(CollaborationProtocol.CLOUD_COLLABORATION_SERVICE)
        assertTrue(client.updateScene(projectId, "ben@example.com", listOf(sceneId)).replied())
    }
}
