package blog.selmetec.android.features.main.projects.collaboration

import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.collaboration.testProject
import app.collaborators.UserItemModel
import app.events4.SelectSceneModel
import app.databinding.InviteFragmentBinding
import app.databinding.SceneSelectFragmentBinding
import app.databinding.UsersBindingBase
import app.injection.ViewIds
import app.lifecycle.BaseFragment
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.main.projects.collaboration.invite.InviteFragment
import blog.selmetec.android.features.main.projects.collaboration.sceneselect.SceneSelectFragment
import blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.CollaborationConfiguration
import blog.selmetec.data.entity.user.CollaborationProtocol
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.InviteEndpoints
import server.StandInServer
import server.graphql.GraphqlServer

/**
 * The collaboration screens in the running app, reached from the project editor's action to its
 * users: the signed-in owner invites a guest to a chosen scene (users → scene select → invite);
 * the invite reaches the REST stand-in, the invitee is listed as a pending invite, and a banner
 * tells of it.
 */
@RunWith(RobolectricTestRunner::class)
class CollaborationScreensTest {

    private val app = RuntimeEnvironment.getApplication() as blog.selmetec.android.Application
    private val endpoints = InviteEndpoints()
    private val server = StandInServer.start(endpoints).useAsAppServer()
    private val graphql = GraphqlServer.start()
    private val projectId = ObjectIdParcelable()
    private val scenes = (0..1).map { Scene.createEmptyScene(projectId).copy(name = "Scene $it", position = it) }

    @After
    fun tearDown() {
        server.stop()
        graphql.stop()
        System.clearProperty("app.api.graphqlUrl")
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openUsers(): NavHostFragment {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        System.setProperty("app.api.graphqlUrl", graphql.url)
        graphql.collection("CollaborativeProject").add(mutableMapOf("_id" to projectId.hexString, "_partition" to "project=${projectId.hexString}"))
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository.saveUser(
            UserInfoEntity(id = "u-1", username = "anna", companyId = "c-1", email = "anna@example.com",
                authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "jwt"),
                collaborationConfiguration = CollaborationConfiguration(CollaborationProtocol.REST))).blockingGet()
        EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
            .insertProject(testProject(projectId, "anna@example.com", listOf("anna@example.com"), scenes = scenes)).blockingGet()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, ProcessingService::class.java))
        val main = StartApp.start().main

        val host = NavHostFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.project_graph)
        graph.setStartDestination(graph.getAction(R.id.actionProjectFragmentToUsersFragment)!!.destinationId)
        host.navController.setGraph(graph, bundleOf("project_id" to projectId))
        return host
    }

    private val NavHostFragment.screen: Fragment? get() = childFragmentManager.primaryNavigationFragment

    private fun Fragment.binding(): Any = BaseFragment::class.java.getDeclaredMethod("getBinding")
        .apply { isAccessible = true }.invoke(this)

    private fun NavHostFragment.listedUsers(): List<UserItemModel> {
        idleUntil { (screen as? UsersFragment)?.userAdapter?.items?.isNotEmpty() == true }
        @Suppress("UNCHECKED_CAST")
        return (screen as UsersFragment).userAdapter.items as List<UserItemModel>
    }

    @Test
    fun aGuestIsInvitedToAChosenSceneAndListed() {
        val host = openUsers()
        assertEquals(listOf(UserItemModel(UserItemModel.Role.OWNER, "anna@example.com")), host.listedUsers())

        ((host.screen as UsersFragment).binding() as UsersBindingBase).inviteButton.performClick()
        idleUntil { (host.screen as? SceneSelectFragment)?.adapter?.items?.size == 2 }
        val sceneSelect = host.screen as SceneSelectFragment
        sceneSelect.adapter.subject.onNext(sceneSelect.adapter.items.single { (it as SelectSceneModel).sceneModel.scene.id == scenes[1].id })
        (sceneSelect.binding() as SceneSelectFragmentBinding).confirmButton.performClick()
        idleUntil { host.screen is InviteFragment }

        val invite = (host.screen as InviteFragment).binding() as InviteFragmentBinding
        invite.emailInput.setText("ben@example.com")
        idleUntil { invite.sendButton.isEnabled && (host.screen as InviteFragment).presenter.getState().enableNext }
        invite.sendButton.performClick()
        idleUntil { host.screen !is InviteFragment }

        val sent = endpoints.invites().single()
        assertEquals(listOf("ben@example.com", projectId.hexString, listOf(scenes[1].id.hexString)),
            listOf(sent["email"], sent["projectId"], sent["sceneIds"]))
        assertEquals(app.getString(R.string.invite_title, "ben@example.com", "Launch"), shadowOf(app).latestPopupWindow.contentView
            .findViewById<android.widget.TextView>(ViewIds.itemCaption)!!.text.toString())
        host.navController.popBackStack()
        idleUntil { host.listedUsers().size == 2 }
        assertEquals(UserItemModel(UserItemModel.Role.PENDING_INVITE, "ben@example.com"), host.listedUsers()[1])
    }
}
