package blog.selmetec.android.features.main.projects.collaboration

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.collaboration.testProject
import app.collaborators.UserItemModel
import app.collections.projectPermissionsKey
import app.databinding.InviteFragmentBinding
import app.databinding.LoginBinding
import app.databinding.MainBinding
import app.databinding.SceneSelectFragmentBinding
import app.databinding.UsersBindingBase
import app.events4.SelectSceneModel
import app.injection.ViewIds
import app.maintab.MainTabDirections
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.auth.AuthFragment
import blog.selmetec.android.features.main.MainFragment
import blog.selmetec.android.features.main.projects.collaboration.invite.InviteFragment
import blog.selmetec.android.features.main.projects.collaboration.sceneselect.SceneSelectFragment
import blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AuthEndpoints
import server.InviteEndpoints
import server.StandInServer
import server.graphql.GraphqlServer

/**
 * The collaboration screens from the app's start: the owner signs in, opens a project from the
 * projects tab and, from the editor's add-user item, its users. From there a guest is invited to a
 * chosen scene (users → scene select → invite), and a member's scenes are taken away.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollaborationScreensTest {

    private val app = RuntimeEnvironment.getApplication() as blog.selmetec.android.Application
    private val endpoints = InviteEndpoints()
    /**
     * The auth endpoint knows one user with id "u-1"; openUsers signs in with that user's email
     * and password, and the tests copy userId "u-1" into the project so the signed-in user is its
     * owner.
     */
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret")), endpoints).useAsAppServer()
    private val graphql = GraphqlServer.start()
    /**
     * JUnit builds a new instance per test, so each test gets a fresh project id, used for the
     * GraphQL seed, the stored project, its scenes and the assertions.
     */
    private val projectId = ObjectIdParcelable()
    /**
     * Two scenes, "Scene 0" and "Scene 1" at positions 0 and 1; the tests act on scenes[1], so
     * picking the wrong index would show in the assertions.
     */
    private val scenes = (0..1).map { Scene.createEmptyScene(projectId).copy(name = "Scene $it", position = it) }

    @After
    fun tearDown() {
        server.stop()
        graphql.stop()
        // Removes the URL that openUsers sets, so a later test does not start with a URL pointing
        // at this test's stopped server.
        System.clearProperty("app.api.graphqlUrl")
        // Without a cleared session the next StartApp would not show the login screen, and the
        // AuthFragment cast in openUsers would fail.
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository.clearSession().blockingGet()
        // Closes the database singleton and sets it to null by reflection, so the next test opens
        // a new database instead of one holding this test's project and permissions.
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    /**
     * Tries up to 1000 times, idling the main looper before each check and sleeping 20 ms after a
     * miss, so it waits about 20 s before it throws.
     */
    private fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The fragment that the NavHostFragment with id host inside this fragment currently shows. It
     * is null before any navigation and throws if that id is not a NavHostFragment.
     */
    private fun Fragment.shownIn(host: Int) =
        (childFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private lateinit var tabs: Fragment
    /**
     * A getter, so every read looks up the tab host's current fragment; a kept reference would go
     * stale after each navigation.
     */
    private val screen get() = tabs.shownIn(R.id.main_tab_nav_host)

    /** Signs in, opens the project (a member holding its scenes) from the projects tab and taps the editor's add-user item. */
    private fun openUsers(project: Project, member: String? = null) {
        // Removes any Rx hooks left by earlier tests before the app starts.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // Set before StartApp.start() so that the app being started already sees the local GraphQL
        // server's URL.
        System.setProperty("app.api.graphqlUrl", graphql.url)
        // The shared project document, partitioned as "project=<hex id>".
        graphql.collection("CollaborativeProject").add(mutableMapOf("_id" to projectId.hexString, "_partition" to "project=${projectId.hexString}"))
        val started = StartApp.start()
        val form = DataBindingUtil.getBinding<LoginBinding>((started.screen as AuthFragment).shownIn(R.id.fragment_container)!!.requireView())!!
        form.emailInput.setText("anna@example.com")
        form.passwordInput.setText("secret")
        form.submitButton.performClick()
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
        // Sign-in is done once MainFragment is the primary fragment and its nav host has a view.
        until { (root.childFragmentManager.primaryNavigationFragment as? MainFragment)?.shownIn(R.id.navHostFragment)?.view != null }
        val main = root.childFragmentManager.primaryNavigationFragment!!
        // An options dialog can cover the main screen at start and is dismissed first.
        main.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        tabs = main.shownIn(R.id.navHostFragment)!!
        val projects = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
        projects.insertProject(project).blockingGet()
        // With a member, every scene id gets a permission for that user, so the member starts out
        // as a collaborator on all scenes.
        member?.let { projects.updateUserPermission(project.id, scenes.map { it.id }, it, false).blockingGet() }
        screen!!.findNavController().navigate(MainTabDirections.actionToProject(project.id, project.name))
        // The add-user item is tapped only after the editor's presenter holds the loaded project.
        until { (screen as? ProjectFragment)?.presenter?.getState()?.project != null }
        // The add-user item is in the toolbar of the outer MainFragment's binding, not in the
        // tab's own view.
        DataBindingUtil.getBinding<MainBinding>(main.requireView())!!.toolbar.menu.performIdentifierAction(R.id.project_add_user, 0)
        // The users list fills asynchronously; an empty list means it has not loaded yet.
        until { (screen as? UsersFragment)?.userAdapter?.items?.isNotEmpty() == true }
    }

    /**
     * Returned as Any; each caller casts it to the screen's concrete binding type.
     */
    private fun Fragment.binding(): Any = DataBindingUtil.getBinding(requireView())!!

    @Suppress("UNCHECKED_CAST")
    private fun listedUsers() = (screen as UsersFragment).userAdapter.items as List<UserItemModel>

    @Test
    fun aGuestIsInvitedToAChosenSceneAndListed() {
        // Owner only, with an empty user list, so the owner should be the only entry listed.
        openUsers(testProject(projectId, "anna@example.com", emptyList(), scenes = scenes).copy(userId = "u-1"))
        assertEquals(listOf(UserItemModel(UserItemModel.Role.OWNER, "anna@example.com")), listedUsers())

        ((screen as UsersFragment).binding() as UsersBindingBase).inviteButton.performClick()
        // Waits for the scene list to include scenes[1] before picking from it.
        until { (screen as? SceneSelectFragment)?.adapter?.items?.any { (it as SelectSceneModel).sceneModel.scene.id == scenes[1].id } == true }
        val sceneSelect = screen as SceneSelectFragment
        // Pushing the item into the adapter's subject selects it, as a tap on the row would.
        sceneSelect.adapter.subject.onNext(sceneSelect.adapter.items.single { (it as SelectSceneModel).sceneModel.scene.id == scenes[1].id })
        (sceneSelect.binding() as SceneSelectFragmentBinding).confirmButton.performClick()
        until { screen is InviteFragment }

        val invite = (screen as InviteFragment).binding() as InviteFragmentBinding
        val member = "ben@example.com"
        invite.emailInput.setText(member)
        // Both the view's send button and the presenter's enableNext must agree that the email is
        // accepted.
        until { invite.sendButton.isEnabled && (screen as InviteFragment).presenter.getState().enableNext }
        invite.sendButton.performClick()
        until { screen !is InviteFragment }

        // The endpoint keeps the project's permissions from the first invite on (its owner the inviting user).
        val permission = graphql.collection("ProjectPermission").single()
        // Only the chosen scene appears: its entry has the member under invitedUsers and no users,
        // and the member is on the project.
        assertEquals(listOf(listOf(member), listOf(mapOf("sceneId" to scenes[1].id.hexString, "users" to emptyList<String>(), "invitedUsers" to listOf(member)))),
            listOf(permission["usersOnProject"], permission["scenesPermissions"]))
        // Exactly one invite reached the endpoint, with the project's hex id and only scenes[1]'s
        // id.
        val sent = endpoints.invites().single()
        assertEquals(listOf("ben@example.com", projectId.hexString, listOf(scenes[1].id.hexString)),
            listOf(sent["email"], sent["projectId"], sent["sceneIds"]))
        // The confirmation popup names the invited email in the invite_title string.
        assertEquals(app.getString(R.string.invite_title, "ben@example.com", "Launch"), shadowOf(app).latestPopupWindow.contentView
            .findViewById<android.widget.TextView>(ViewIds.itemCaption)!!.text.toString())
        screen!!.findNavController().popBackStack()
        // Back on the users list, the second entry comes from the invite and is expected as a
        // pending invite.
        until { screen is UsersFragment && listedUsers().size == 2 }
        assertEquals(UserItemModel(UserItemModel.Role.PENDING_INVITE, "ben@example.com"), listedUsers()[1])
    }

    @Test
    fun aMembersScenesAreTakenAwayOnTheServer() {
        val member = "ben@example.com"
        // The server already has the member on the project and on both scenes, under the project's
        // permissions partition.
        graphql.collection("ProjectPermission").add(mutableMapOf("_partition" to projectId.projectPermissionsKey(),
            "usersOnProject" to listOf(member), "scenesPermissions" to scenes.map { mapOf("sceneId" to it.id.hexString, "users" to listOf(member)) }))
        openUsers(testProject(projectId, "anna@example.com", listOf("anna@example.com", member), scenes = scenes).copy(userId = "u-1"), member)
        // Index 0 is the owner, index 1 the seeded member.
        assertEquals(UserItemModel(UserItemModel.Role.COLLABORATOR, member), listedUsers()[1])

        (screen as UsersFragment).userAdapter.subject.onNext(listedUsers()[1])
        until { (screen as? SceneSelectFragment)?.adapter?.items?.any { (it as SelectSceneModel).sceneModel.scene.id == scenes[1].id } == true }
        val sceneSelect = screen as SceneSelectFragment
        // Every scene the member holds starts out selected; sending each selected item through the
        // subject unselects it, leaving none chosen.
        sceneSelect.adapter.items.filter { (it as SelectSceneModel).selected }.forEach { sceneSelect.adapter.subject.onNext(it) }
        (sceneSelect.binding() as SceneSelectFragmentBinding).confirmButton.performClick()
        until { screen !is SceneSelectFragment }

        // As on the device, the member stays on the project with no scene.
        val permission = graphql.collection("ProjectPermission").single()
        @Suppress("UNCHECKED_CAST")
        val onServer = permission["scenesPermissions"] as List<Map<String, Any?>>
        // Both scenes keep their entries on the server, each with an empty users list.
        assertEquals(listOf(emptyList<String>(), emptyList()), onServer.map { it["users"] })
        assertEquals(listOf(member), permission["usersOnProject"])
        val stored = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
            .getProjectById(projectId).blockingGet() as Project
        // The locally stored project also has no permission left on any scene.
        assertEquals(emptyList<String>(), stored.scenes.flatMap { it.permissions }.map { it.user })
    }
}
