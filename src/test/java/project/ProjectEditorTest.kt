package project

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.scene.list.SceneAdapter
import app.scene.model.SceneModel
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import project.EditorStart.row
import project.EditorStart.until
import project.EditorStart.views
import touch.ReArrangeCallback
import touch.SwipeCallback

/** Hosts the screens in the app's activity component, as MainActivity does. */
class EditorHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = components.generatedComponent()
}

/**
 * The project editor from the app's start (signed in, projects tab, a tap on the project): it
 * lists the project's scenes, a dragged scene takes the place of the one it passed and a swiped
 * scene is deleted, through the editor's own touch helpers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectEditorTest {

    @After
    fun close() = EditorStart.close()

    private fun ProjectFragment.list(): RecyclerView = views().projectList

    private fun ProjectFragment.shownScenes(): List<String> =
        (list().adapter as SceneAdapter).items.filterIsInstance<SceneModel>().map { it.scene.name }

    private fun <T> ProjectFragment.field(name: String): T =
        @Suppress("UNCHECKED_CAST")
        (ProjectFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T)

    private fun open(): ProjectFragment {
        EditorStart.signInWithProject("Intro", "Interview", "Outro")
        return EditorStart.openFromStart().also { editor -> until { editor.shownScenes().size == 3 } }
    }

    @Test
    fun aProjectOpensWithItsScenes() {
        val editor = open()
        assertEquals("Project", editor.views().dashedTitle.text.toString())
        assertEquals(listOf("Intro", "Interview", "Outro"), editor.shownScenes())
    }

    @Test
    fun aDraggedSceneTakesThePlaceOfTheOneItPassed() {
        val editor = open()
        val list = editor.list()
        editor.field<ReArrangeCallback>("sceneItemSource").onMove(list, list.row(1), list.row(3))
        until { editor.shownScenes() == listOf("Interview", "Intro", "Outro") }
    }

    @Test
    fun aSwipedSceneIsDeleted() {
        val editor = open()
        editor.field<SwipeCallback>("swipeCallback").onSwiped(editor.list().row(3), ItemTouchHelper.END)
        until { editor.shownScenes() == listOf("Intro", "Outro") }
    }
}
