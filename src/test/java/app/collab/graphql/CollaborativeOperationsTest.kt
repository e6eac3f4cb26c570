/*
 * Runs each collaboration query and mutation through the app's GraphqlClient against a
 * GraphqlServer, then checks the documents the server holds afterwards. Every test gets a fresh
 * server seeded with one user document that lists a project partition, plus one project document
 * in that partition; tests add scenes or permission documents as they need them. Calls go through
 * apiClient() and dataAssertNoErrors, which throws when the response carries errors or no data, so
 * a failing operation fails the test before its assertions. Server documents are mutable maps,
 * read back by field name.
 */
package app.collab.graphql

import app.download.auth.HttpClients
import app.graphql.GraphqlClient
import app.graphql.GraphqlUrlRequester
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.apollographql.apollo3.api.Optional
import app.collab.input.CollaborativeProjectScenesRelationInput
import app.collab.input.CollaborativeSceneInsertInput
import app.collab.input.CollaborativeSceneUpdateInput
import app.collaboration2.ProjectUpdater
import blog.selmetec.data.colaboration.models.CollaborativeProject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.mongodb.kbson.BsonObjectId
import server.graphql.GraphqlServer
import java.util.Date

/** The collaboration operations, sent by the app's GraphQL client to the stand-in endpoint. */
@RunWith(RobolectricTestRunner::class)
class CollaborativeOperationsTest {
    private lateinit var server: GraphqlServer
    private lateinit var client: GraphqlClient
    /**
     * JUnit builds a new instance for each test, so each test works on its own freshly generated
     * partition.
     */
    private val projectPartition = "project=${BsonObjectId().toHexString()}"

    @Before
    fun setUp() {
        // The server is started before and stopped after every test, so no document carries over
        // between tests.
        server = GraphqlServer.start()
        // The app's streaming client carries the user's token; here a fixed one for user "u-1".
        val okHttp = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer u-1").build())
        }.build()
        // Every kind of client is the same instance with the token header, so whichever one the
        // requester picks sends the header.
        val clients = object : HttpClients {
            override fun getClient() = okHttp
            override fun getDownloadClient() = okHttp
            override fun getAuthClient() = okHttp
            override fun getUploadClient() = okHttp
            override fun getStreamingClient() = okHttp
        }
        client = GraphqlClient(GraphqlUrlRequester(clients, server.url))
        // This user document lists the project partition, and the projects query reads it back
        // from here.
        server.collection("UserPrivateRealm").add(
            mutableMapOf("_id" to BsonObjectId().toHexString(), "_partition" to "user=1",
                "projects" to listOf(mapOf("projectPartitionValue" to projectPartition)))
        )
        // Name and title both start as Draft, so the rename test shows that the mutation writes
        // both fields.
        server.collection("CollaborativeProject").add(
            mutableMapOf("_id" to BsonObjectId().toHexString(), "_partition" to projectPartition, "name" to "Draft", "title" to "Draft")
        )
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsTheUsersProjectPartitions() = runBlocking {
        val data = client.apiClient().query(GetUserProjectsQuery()).execute().dataAssertNoErrors
        assertEquals(listOf(projectPartition), data.userPrivateRealm!!.projects!!.map { it.projectPartitionValue })
    }

    @Test
    fun renameWritesTheNameAndTitleOfTheProject() = runBlocking {
        val data = client.apiClient().mutation(RenameProjectMutation(projectPartition, "Launch video", Date())).execute().dataAssertNoErrors
        assertNotNull(data.updateOneCollaborativeProject)
        // single() also proves that the rename updated the seeded project instead of adding a new
        // one.
        val project = server.collection("CollaborativeProject").single()
        assertEquals("Launch video", project["name"])
        assertEquals("Launch video", project["title"])
    }

    @Test
    fun deletingASceneRemovesItAndStampsTheProject() = runBlocking {
        val sceneId = BsonObjectId()
        server.collection("CollaborativeScene").add(mutableMapOf("_id" to sceneId.toHexString(), "_partition" to projectPartition, "name" to "Intro"))
        val data = client.apiClient().mutation(DeleteSceneMutation(sceneId, projectPartition, Date())).execute().dataAssertNoErrors
        assertEquals(sceneId, data.deleteOneCollaborativeScene!!._id)
        assertTrue(server.collection("CollaborativeScene").isEmpty())
        // Besides removing the scene, the delete leaves an updatedAt value on the project
        // document.
        assertNotNull(server.collection("CollaborativeProject").single()["updatedAt"])
    }

    @Test
    fun deletingAProjectRemovesOnlyThatProject() = runBlocking {
        // A second project in another partition must survive the delete.
        server.collection("CollaborativeProject").add(mutableMapOf("_id" to BsonObjectId().toHexString(), "_partition" to "project=other"))
        client.apiClient().mutation(DeleteProjectMutation(projectPartition)).execute().dataAssertNoErrors
        assertEquals(listOf("project=other"), server.collection("CollaborativeProject").map { it["_partition"] })
    }

    @Test
    fun invitingAndRemovingAUserChangesTheScenePermissions() = runBlocking {
        // The server changes this map in place, so the test reads the result from permission
        // itself after the mutations.
        val permission = mutableMapOf<String, Any?>("_id" to BsonObjectId().toHexString(), "_partition" to "projectPermissions=$projectPartition", "usersOnProject" to listOf("u-1", "u-2"))
        server.collection("ProjectPermission").add(permission)
        // The user is invited to s-1 and s-2 and then removed from s-1, so s-1 ends with no
        // invited users and s-2 keeps u-2.
        val invited = client.apiClient().mutation(InviteUserToScenesMutation(projectPartition, listOf("s-1", "s-2"), "u-2")).execute().dataAssertNoErrors
        assertEquals("success", invited.addUserToScenes!!.status)
        client.apiClient().mutation(RemoveUserFromScenesMutation(projectPartition, "s-1", "u-2")).execute().dataAssertNoErrors
        @Suppress("UNCHECKED_CAST")
        val scenes = permission["scenesPermissions"] as List<Map<String, Any?>>
        assertEquals(mapOf("s-1" to emptyList<String>(), "s-2" to listOf("u-2")), scenes.associate { it["sceneId"] to it["invitedUsers"] })
    }

    @Test
    fun leavingAProjectRemovesTheCallerFromIt() = runBlocking {
        // The caller is u-1, the user named in the Authorization header, so leaving keeps only u-2
        // on the project.
        val permission = mutableMapOf<String, Any?>("_partition" to "projectPermissions=$projectPartition", "usersOnProject" to listOf("u-1", "u-2"))
        server.collection("ProjectPermission").add(permission)
        val data = client.apiClient().mutation(LeaveProjectMutation(projectPartition)).execute().dataAssertNoErrors
        assertEquals("success", data.removeSelfFromProject!!.status)
        assertEquals(listOf("u-2"), permission["usersOnProject"])
    }

    @Test
    fun logoAndMusicUpdatesReachTheProject() = runBlocking {
        client.apiClient().mutation(UpdateLogoMutation(projectPartition, Optional.present("logo.png"), Date())).execute().dataAssertNoErrors
        client.apiClient().mutation(UpdateMusicMutation(projectPartition, Optional.present("song.mp3"), Date())).execute().dataAssertNoErrors
        val project = server.collection("CollaborativeProject").single()
        assertEquals("logo.png", project["logo"])
        assertEquals("song.mp3", project["backgroundSound"])
    }

    @Test
    fun sceneSoundAndLogoSwitchesAndSceneIdsOfTheProject() = runBlocking {
        val sceneId = BsonObjectId()
        server.collection("CollaborativeScene").add(mutableMapOf("_id" to sceneId.toHexString(), "_partition" to projectPartition, "withSound" to true))
        // This scene is in another partition, and both the updates and the id query must leave it
        // out.
        server.collection("CollaborativeScene").add(mutableMapOf("_id" to BsonObjectId().toHexString(), "_partition" to "project=other"))
        client.apiClient().mutation(UpdateEnableSoundMutation(projectPartition, sceneId, false, Date())).execute().dataAssertNoErrors
        client.apiClient().mutation(UpdateEnableLogoMutation(projectPartition, sceneId, true, Date())).execute().dataAssertNoErrors
        // first() returns this project's seeded scene, since it was added first.
        assertEquals(listOf(false, true), server.collection("CollaborativeScene").first().let { listOf(it["withSound"], it["logoEnabled"]) })
        val ids = client.apiClient().query(GetProjectSceneIdsQuery(projectPartition)).execute().dataAssertNoErrors
        assertEquals(listOf(sceneId), ids.collaborativeScenes.map { it._id })
    }

    @Test
    fun theUpdatedTimeWrittenIsTheOneReadBack() = runBlocking {
        // A fixed millisecond value is used so the Date read back can be compared exactly.
        val updatedAt = Date(1_700_000_000_000)
        client.apiClient().mutation(UpdateUpdatedTimeMutation(projectPartition, updatedAt)).execute().dataAssertNoErrors
        val data = client.apiClient().query(GetLastUpdatedTimeQuery(projectPartition)).execute().dataAssertNoErrors
        assertEquals(updatedAt, data.collaborativeProject!!.updatedAt)
    }

    @Test
    fun insertingASceneCreatesItAndLinksItToTheProject() = runBlocking {
        val projectId = BsonObjectId()
        val sceneId = BsonObjectId()
        val scene = CollaborativeSceneInsertInput(
            projectId = projectId, name = "Intro", createdAt = Date(), orderPosition = 0L, logoEnabled = true,
            _partition = projectPartition, dynamicLength = false, withSound = true, havePrefiledContent = false,
            _id = Optional.present(sceneId), title = Optional.present("Intro"),
        )
        // The relation links the new scene's id, which the server stores as hex in the project's
        // scenes list.
        val data = client.apiClient().mutation(
            InsertNewSceneMutation(projectPartition, scene, CollaborativeProjectScenesRelationInput(link = Optional.present(listOf(sceneId))), Date())
        ).execute().dataAssertNoErrors
        assertEquals(sceneId, data.insertOneCollaborativeScene!!._id)
        val stored = server.collection("CollaborativeScene").single()
        assertEquals(listOf("Intro", projectId.toHexString(), true), listOf(stored["name"], stored["projectId"], stored["withSound"]))
        assertEquals(listOf(sceneId.toHexString()), server.collection("CollaborativeProject").single()["scenes"])
    }

    @Test
    fun publishingAProjectCreatesItAtTheEndpoint() {
        // Uses a new partition, distinct from the seeded one.
        val project = CollaborativeProject().apply {
            _partition = "project=new"; name = "Launch video"; orientation = "LANDSCAPE"; templateName = "Blank"; companyId = "c-1"
        }
        // blockingFirst waits for the updater's first emission, so the document exists before the
        // lookup.
        ProjectUpdater().apply { apolloClient = client }.run(project).blockingFirst()
        // The lookup filters by partition because the seeded Draft project is still there.
        val stored = server.collection("CollaborativeProject").single { it["_partition"] == "project=new" }
        assertEquals(listOf("Launch video", "LANDSCAPE", "c-1"), listOf(stored["name"], stored["orientation"], stored["companyId"]))
    }

    @Test
    fun aSceneUpdateSetsOnlyTheFieldsGiven() = runBlocking {
        val sceneId = BsonObjectId()
        // withSound is set up front but left out of the update.
        server.collection("CollaborativeScene").add(mutableMapOf("_id" to sceneId.toHexString(), "name" to "Intro", "withSound" to true))
        val update = CollaborativeSceneUpdateInput(name = Optional.present("Outro"), duration = Optional.present(4.5))
        client.apiClient().mutation(UpdateSceneMutation(projectPartition, sceneId, update, Date())).execute().dataAssertNoErrors
        val stored = server.collection("CollaborativeScene").single()
        // withSound staying true shows that absent Optional fields are not written.
        assertEquals(listOf("Outro", 4.5, true), listOf(stored["name"], stored["duration"], stored["withSound"]))
    }
}
