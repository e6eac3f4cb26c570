package app.project

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.collab.scene.SceneCollabRepository
import app.collab.scene.SceneRepository
import app.collaboration2.ConsentsUpdater
import app.collaboration2.InsertNewSceneUseCase
import app.collaboration2.LogoEnabledUpdater
import app.collaboration2.OpenerCloserDeleter
import app.collaboration2.SceneDeleter
import app.collaboration2.SelectedTransitionUpdater
import app.collaboration2.SoundEnabledUpdater
import app.collaboration2.UpdateLutUseCase
import app.collaboration2.UpdateOpenerCloserUseCase
import app.collaboration2.UpdateSceneOverlays
import app.collaboration2.UpdateSceneTakes
import app.collaboration2.UpdateSceneUseCase
import app.collaboration2.UpdateScenePositions
import app.collaboration2.VirtualBackgroundUpdater
import app.download.auth.ApiInterceptors
import app.download.auth.HttpClientFactory
import app.graphql.GraphqlClient
import app.graphql.GraphqlUrlRequester
import app.project.data.ProjectReader
import app.projects.sync.ProjectRepository
import app.repository.routing.CollaborationFactory
import app.scene.ProviderSceneDataSource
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
import data.template.sync.RemoteDataSource
import di2.ApiConfig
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
import transition.data.TransitionContentResolver2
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
    private val picks = mutableListOf<Boolean>()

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
        // The GraphQL pair, its use cases sending to the URL the app's setting names.
        val graphql = GraphqlClient(GraphqlUrlRequester(HttpClientFactory(ApiInterceptors(ApiConfig().version, app)), ApiConfig().graphqlUrl))
        fun <T : RemoteDataSource> T.sending() = apply { apolloClient = graphql }
        val scenes = SceneCollabRepository(SoundEnabledUpdater().sending(), LogoEnabledUpdater().sending(), SceneDeleter().sending(),
            SelectedTransitionUpdater().sending(), OpenerCloserDeleter().sending(), UpdateOpenerCloserUseCase().sending(),
            InsertNewSceneUseCase().sending(), UpdateScenePositions().sending(), UpdateSceneTakes().sending(), ConsentsUpdater().sending(),
            VirtualBackgroundUpdater().sending(), UpdateLutUseCase().sending(), UpdateSceneOverlays().sending(), UpdateSceneUseCase().sending(),
            service.projectContentResolver as ProjectReader, ProviderSceneDataSource(app), TransitionContentResolver2(app))
        service.collaborationFactory = object : CollaborationFactory {
            override fun selectProjectRepository(realm: Boolean): ProjectRepository = throw UnsupportedOperationException()
            override fun selectSceneRepository(realm: Boolean): SceneRepository { picks += realm; return scenes }
        }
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
        assertEquals(listOf(false), picks)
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
    fun noLayerRemovesTheScenesTransition() {
        signIn(CollaborationProtocol.REST)
        assertTrue(client.setSceneLayer(projectId, sceneId, null).replied())
        assertFalse(scene().containsKey("transition"))
    }

    @Test
    fun aUserOutsideRestIsServedByTheRealmPair() {
        signIn(CollaborationProtocol.CLOUD_COLLABORATION_SERVICE)
        client.setSceneVisible(projectId, sceneId, false).replied()
        assertEquals(listOf(true), picks)
    }
}
