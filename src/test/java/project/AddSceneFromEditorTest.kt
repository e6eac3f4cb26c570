/*
 * Seeds the database with a project, its opener and closer, and a named scene. It then starts
 * MainActivity and shows the main tab graph in a new nav host that starts where actionToProject
 * leads, so the editor opens on that project at once. The editor's options menu is driven through
 * its own callbacks, and the main looper is pumped until navigation settles. JUnit builds a new
 * instance for each test, so these fields are rebuilt and the database is closed afterwards.
 */
package project

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.view.menu.MenuBuilder
import blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment
import blog.selmetec.android.MainActivity
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.scene.SceneType
import blog.storybox.android.features.main.projects.project.ProjectFragment
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The project editor in the running app: the menu's add-user item opens the project's users.
 * (Adding scenes from the editor: app.scene.add.AddSceneTest, from the app's start.)
 */
@RunWith(RobolectricTestRunner::class)
class AddSceneFromEditorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the process-wide instance; closeDatabase clears it so the next test gets a new one.
     */
    private val database = MainAppDatabase.getInstance(app)
    private val projectId = ObjectIdParcelable()
    private val intro = Scene.createEmptyScene(projectId).copy(name = "Intro")

    @After
    fun closeDatabase() {
        database.close()
        // Nulls the private static field through reflection so getInstance does not hand back the
        // closed database.
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The store and the presenters answer on other threads. */
    private fun await(condition: () -> Boolean) {
        // After ten seconds it returns without failing, and the assertion that follows reports the
        // failure.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) idle()
    }

    /**
     * Each call runs the main looper twenty times with 25 ms pauses, so about half a second passes
     * for work on other threads to post back.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Opens the stored project where the projects tab's actionToProject leads, in the app's MainActivity. */
    private fun openProject(): Pair<MainActivity, NavHostFragment> {
        // Resets all Rx plugin hooks left by earlier tests before the app starts.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // A stored project as the app makes one: an opener, a scene and a closer.
        val opener = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER)
        val closer = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER)
        // The project row references the opener's and closer's ids, and every related list is
        // empty.
        database.newProjectDao().insertProject(DBProjectNew(projectId, null, "", "Project", null, null, 0L, opener.id,
            closer.id, null, null, null, null, 0, false, 100, 100, 100, false, null, null, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        // Each scene is stored with an overlay row built from the scene's own overlay id and type.
        listOf(intro, opener, closer).forEach { scene ->
            database.newSceneDao().insertNewScene(DBSceneNew(scene), emptyList(), DBSceneOverlayNew(scene.sceneOverlay.id, scene.id,
                scene.sceneOverlay.overlayType), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        val main = StartApp.start().main
        val host = NavHostFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_tab_graph)
        // The projects list is skipped: the graph starts at actionToProject's destination, and the
        // bundle supplies that destination's project_id and title.
        graph.setStartDestination(graph.getAction(R.id.actionToProject)!!.destinationId)
        host.navController.setGraph(graph, bundleOf("project_id" to projectId, "title" to "Project"))
        idle()
        return main to host
    }

    @Test
    fun theAddUserItemOpensTheProjectsUsers() {
        val (main, host) = openProject()
        val editor = host.childFragmentManager.primaryNavigationFragment as ProjectFragment
        // A MenuBuilder is filled and prepared through the editor's own callbacks, then the item's
        // action is performed as a tap would.
        val menu = MenuBuilder(main)
        editor.onCreateOptionsMenu(menu, main.menuInflater)
        editor.onPrepareOptionsMenu(menu)
        menu.performItemAction(menu.findItem(R.id.project_add_user), 0)
        await { host.childFragmentManager.primaryNavigationFragment is UsersFragment }
        assertEquals(UsersFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }
}
