package project

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.BlankSceneFragmentBinding
import app.databinding.FragmentProjectBinding
import app.databinding.OptionsDialogFragmentBinding
import app.project.ProjectClient
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.CollaborationConfiguration
import blog.selmetec.data.entity.user.CollaborationProtocol
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import project.EditorStart.row
import project.EditorStart.until
import project.EditorStart.views
import server.graphql.GraphqlServer

/**
 * A collaborative (REST-protocol) user's edits reach the GraphQL endpoint (the stand-in) under the
 * operation their callers mean, from the app's start: a scene added and one swiped away in the
 * editor, the user's shared projects while the projects tab is open, and the other calls the
 * app's screens and steps make through the app's collaboration client.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorCollaborationTest {

    private val graphql = GraphqlServer.start()

    @After
    fun close() {
        EditorStart.close()
        System.clearProperty("app.api.graphqlUrl")
        graphql.stop()
    }

    /** Signed in as a REST-protocol user with the stored project, which the endpoint holds too. */
    private fun signIn(vararg scenes: String): Project {
        System.setProperty("app.api.graphqlUrl", graphql.url)
        val project = EditorStart.signInWithProject(*scenes)
        EntryPoints.get(EditorStart.app, UserContentProvider.UserRepositoryProvider::class.java).userRepository.saveUser(
            UserInfoEntity(id = "editor-user", username = "ann", email = "ann@example.com",
                authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"),
                collaborationConfiguration = CollaborationConfiguration(CollaborationProtocol.REST))).blockingGet()
        graphql.collection("CollaborativeProject").add(mutableMapOf("_id" to project.id.hexString,
            "_partition" to "project=${project.id.hexString}", "scenes" to project.scenes.map { it.id.hexString }))
        project.scenes.forEach { graphql.collection("CollaborativeScene").add(mutableMapOf("_id" to it.id.hexString,
            "_partition" to "project=${project.id.hexString}", "name" to it.name)) }
        return project
    }

    private fun scenesOnEndpoint() = graphql.collection("CollaborativeScene").map { it["name"] }

    @Test
    fun aSceneSwipedAwayAndOneAddedInTheEditorReachTheEndpoint() {
        val project = signIn("Intro", "Outro")
        val editor = EditorStart.openFromStart()
        // The opener's row, then Intro's.
        editor.views().projectList.swipeRight(1)
        until { scenesOnEndpoint() == listOf("Outro") }

        // The add button, "blank scene", a name and save.
        until { editor.isResumed && editor.presenter.getState().project?.scenes?.size == 1 }
        tapShown(editor.views().addButton)
        var dialog: OptionsDialogFragment? = null
        until { dialog = EditorStart.host.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().lastOrNull(); dialog?.view != null }
        tapShown(DataBindingUtil.getBinding<OptionsDialogFragmentBinding>(dialog!!.requireView())!!.recyclerView.shownRow().tapTarget())
        until { EditorStart.shown() !is ProjectFragment && EditorStart.shown()?.view != null }
        val form = DataBindingUtil.getBinding<BlankSceneFragmentBinding>(EditorStart.shown()!!.requireView())!!
        form.nameInput.setText("Interview")
        // A fixed length of two and a half seconds.
        tapShown(form.firstSwitch)
        form.titleInput.setText("2.5")
        shadowOf(Looper.getMainLooper()).idle()
        tapShown(form.button)
        until { scenesOnEndpoint() == listOf("Outro", "Interview") }
        val added = graphql.collection("CollaborativeScene").last()["_id"]
        assertEquals(listOf(project.scenes[1].id.hexString, added),
            graphql.collection("CollaborativeProject").single()["scenes"])
        assertEquals(2.5, graphql.collection("CollaborativeScene").last()["duration"])
    }

    @Test
    fun aCollaborativeUsersSharedProjectIsStoredWhileTheProjectsTabIsOpen() {
        signIn()
        val shared = ObjectIdParcelable()
        val partition = "project=${shared.hexString}"
        val sceneId = ObjectIdParcelable().hexString
        graphql.collection("UserPrivateRealm").add(mutableMapOf("_id" to ObjectIdParcelable().hexString, "_partition" to "user=ann@example.com",
            "projects" to listOf(mapOf("projectPartitionValue" to partition))))
        graphql.collection("CollaborativeProject").add(mutableMapOf("_id" to shared.hexString, "_partition" to partition, "companyId" to "c-1",
            "createdAt" to "2026-01-05T10:00:00.000Z", "name" to "Shared", "orientation" to "PORTRAIT", "templateName" to "", "scenes" to listOf(sceneId)))
        graphql.collection("CollaborativeScene").add(mutableMapOf("_id" to sceneId, "_partition" to partition, "createdAt" to "2026-01-05T10:00:00.000Z",
            "dynamicLength" to false, "havePrefiledContent" to false, "logoEnabled" to true, "name" to "Intro", "orderPosition" to 1,
            "projectId" to shared.hexString, "transition" to null, "withSound" to true))
        graphql.collection("ProjectPermission").add(mutableMapOf("_id" to ObjectIdParcelable().hexString,
            "_partition" to "projectPermissions=$partition", "ownerId" to "bob@example.com", "usersOnProject" to listOf("ann@example.com")))

        EditorStart.openFromStart()
        until { runCatching { EditorStart.projects.getProjectById(shared).blockingGet() }.isSuccess }
        val stored = EditorStart.projects.getProjectById(shared).blockingGet() as Project
        assertEquals("Shared" to listOf("Intro"), stored.name to stored.scenes.map { it.name })
    }

    @Test
    fun theEditorShowsAProjectTheServiceReportsUpdated() {
        val project = signIn("Intro")
        val editor = EditorStart.openFromStart()
        // A collaborator renames the scene and the project is listed as the user's (the service polls every 10 seconds).
        val partition = "project=${project.id.hexString}"
        graphql.collection("CollaborativeProject").single().putAll(mapOf("companyId" to "c-1", "createdAt" to "2026-01-05T10:00:00.000Z",
            "name" to "Project", "orientation" to "LANDSCAPE", "templateName" to ""))
        graphql.collection("CollaborativeScene").single().putAll(mapOf("createdAt" to "2026-01-05T10:00:00.000Z", "dynamicLength" to false,
            "havePrefiledContent" to false, "logoEnabled" to true, "name" to "Opening", "orderPosition" to 0, "projectId" to project.id.hexString,
            "transition" to null, "withSound" to true))
        graphql.collection("ProjectPermission").add(mutableMapOf("_id" to ObjectIdParcelable().hexString,
            "_partition" to "projectPermissions=$partition", "ownerId" to "ann@example.com", "usersOnProject" to listOf("ann@example.com")))
        graphql.collection("UserPrivateRealm").add(mutableMapOf("_id" to ObjectIdParcelable().hexString, "_partition" to "user=ann@example.com",
            "projects" to listOf(mapOf("projectPartitionValue" to partition))))

        until { editor.presenter.getState().project?.scenes?.map { it.name } == listOf("Opening") }
    }

    /** Runs the main looper until the service reports the call done (well before the client's own 8-second wait). */
    private fun Observable<*>.replied(): Boolean {
        val reply = test()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (reply.values().isNotEmpty()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun eachCallOfTheAppsScreensAndStepsSendsTheOperationItsCallerMeans() {
        val project = signIn("Intro", "Outro")
        val client: ProjectClient = StartApp.start().main.collaborationServiceProvider
        val p = project.id
        val (scene, other) = project.scenes.map { it.id }
        // Each call, with its caller (what it did just before), and the mutations it sends.
        val calls = listOf<Pair<() -> Observable<*>, List<String>>>(
            { client.fetchProject(p) } to listOf("UpdateAudioOverlays"), // a voice-over recorded or uploaded
            { client.updateScene(p, "ben@example.com", listOf(scene)) } to listOf("InviteUserToScenes"), // invite, scenes given
            { client.updateSceneTags(p, "ben@example.com", listOf(scene)) } to listOf("RemoveUserFromScenes"), // scenes taken away
            { client.loadProjectDetails(p) } to listOf("UpdateAudioMixer"), // background music volume
            { client.restoreProject(p) } to listOf("UpdateAudioMixer"), // scene volume
            { client.archiveProject(p) } to listOf("UpdateAudioMixer"), // voice-over volume
            { client.duplicateProject(p) } to listOf("UpdateMusic"), // music picked
            { client.publishProject(scene) } to listOf("UpdateScene"), // a scene placed again (b-roles)
            { client.confirmProject(scene) } to listOf("UpdateScene"), // a scene edited
            { client.renameScene(scene, "Opening") } to listOf("UpdateScene"), // a scene renamed
            { client.fetchProjectMembers(scene) } to listOf("UpdateOpenerCloser"), // a take set, an opener or closer picked
            { client.addMember(p, other) } to listOf("InsertNewScene", "UpdateScenePosition"), // a scene imported or duplicated (then every scene's position)
            { client.moveScene(p, project.opener.id) } to listOf("DeleteOpenerCloser"), // an opener's take removed
            { client.unlockProject(scene) } to listOf("UpdateSceneVirtualBackground"), // virtual background
            { client.getProjectHistory(p) } to listOf("UpdateLogo"), // logo picked
            { client.exportProject(scene) } to listOf("UpdateSceneLut"), // LUT picked
            { client.renameProject(p, "Pitch") } to listOf("RenameProject"), // project renamed
            { client.setSceneLayer(p, scene, null) } to listOf("UpdateSelectedTransition"), // transition picked
            { client.hideProject(scene) } to listOf("UpdateSceneTakes"), // takes recorded, trimmed or uploaded
            { client.showProject(scene) } to listOf("UpdateSceneGDPRs"), // consents recorded or uploaded
            { client.setSceneOrder(p, scene, 1) } to listOf("UpdateScenePosition"), // scene dragged
            { client.deleteProject(p) } to listOf("DeleteProject"), // project deleted
        )
        for ((call, sent) in calls) {
            val before = graphql.operations.size
            assertTrue(sent.toString() + graphql.operations.drop(before), call().replied())
            assertEquals(sent, graphql.operations.drop(before).filterNot { it.startsWith("get", ignoreCase = true) }.distinct())
        }
    }
}
