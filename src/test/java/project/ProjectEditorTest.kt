package project

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.BaseItemViewHolder
import app.databinding.FragmentProjectBinding
import app.scene.list.SceneAdapter
import app.scene.model.SceneModel
import blog.selmetec.android.R
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.scene.SceneType
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import touch.ReArrangeCallback
import touch.SwipeCallback

/** Hosts the screens in the app's activity component, as MainActivity does. */
class EditorHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = components.generatedComponent()
}

/**
 * A project stored in the app's database is opened the way the project list opens it (the main
 * tab graph's actionToProject), and its editor lists, reorders and deletes its scenes through the
 * app's component and repositories.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectEditorTest {

    private val activity = Robolectric.buildActivity(EditorHostActivity::class.java).setup().visible().get()
    private val database = MainAppDatabase.getInstance(RuntimeEnvironment.getApplication())
    private val projectId = ObjectIdParcelable()

    /** A stored project as the app makes one: an opener, three scenes and a closer. */
    init {
        val opener = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER)
        val closer = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER)
        database.newProjectDao().insertProject(DBProjectNew(projectId, null, "", "Project", null, null, 0L, opener.id,
            closer.id, null, null, null, null, 0, false, 100, 100, 100, false, null, null, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        val scenes = listOf("Intro", "Interview", "Outro").mapIndexed { position, name ->
            Scene.createEmptyScene(projectId).copy(name = name, position = position)
        }
        (scenes + opener + closer).forEach { scene ->
            database.newSceneDao().insertNewScene(DBSceneNew(scene), emptyList(),
                DBSceneOverlayNew(scene.sceneOverlay.id, scene.id, scene.sceneOverlay.overlayType),
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
    }

    @After
    fun closeDatabase() {
        database.close()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    /**
     * Opens the project where the main tab's actionToProject leads, with the arguments it carries
     * (the projects tab itself is not in the build yet).
     */
    private fun openProject(): ProjectFragment {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_tab_graph)
        graph.setStartDestination(graph.getAction(R.id.actionToProject)!!.destinationId)
        host.navController.setGraph(graph, bundleOf("project_id" to projectId, "title" to "Project"))
        idle()
        return host.childFragmentManager.primaryNavigationFragment as ProjectFragment
    }

    private fun ProjectFragment.list(): RecyclerView = (binding() as FragmentProjectBinding).projectList

    private fun ProjectFragment.binding(): Any =
        javaClass.superclass.superclass.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(this)

    private fun ProjectFragment.shownScenes(): List<String> =
        (list().adapter as SceneAdapter).items.map { (it as SceneModel).scene.name }

    private fun <T> ProjectFragment.field(name: String): T =
        @Suppress("UNCHECKED_CAST")
        (ProjectFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T)

    @Test
    fun aProjectOpensWithItsScenes() {
        val editor = openProject()
        assertEquals("Project", (editor.binding() as FragmentProjectBinding).dashedTitle.text.toString())
        assertEquals(listOf("Intro", "Interview", "Outro"), editor.shownScenes())
        // The rows on screen are bound to the scenes in that order.
        val firstRow = editor.list().findViewHolderForAdapterPosition(0) as BaseItemViewHolder
        assertEquals("Intro", (firstRow.data as SceneModel).scene.name)
    }

    @Test
    fun aDraggedSceneTakesThePlaceOfTheOneItPassed() {
        val editor = openProject()
        val list = editor.list()
        editor.field<ReArrangeCallback>("sceneItemSource")
            .onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        idle()
        assertEquals(listOf("Interview", "Intro", "Outro"), editor.shownScenes())
    }

    @Test
    fun aSwipedSceneIsDeleted() {
        val editor = openProject()
        editor.field<SwipeCallback>("swipeCallback").onSwiped(editor.list().findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.END)
        idle()
        assertEquals(listOf("Intro", "Outro"), editor.shownScenes())
    }
}
