/*
 * Opens the editor through EditorStart as a user would and checks two things. The system back must
 * return to the projects tab without finishing the activity. Swiping the opener's row must do
 * nothing, while swiping a scene's row deletes that scene. items and shownScenes read the editor's
 * list adapter directly; shownScenes keeps only scene rows, by name.
 */
package project

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.scene.list.SceneAdapter
import app.scene.model.OpenerModel
import app.scene.model.SceneModel
import blog.selmetec.android.R
import blog.selmetec.android.features.main.maintab.MainTabFragment
import blog.selmetec.android.features.main.projects.ProjectsFragment
import blog.storybox.android.features.main.projects.project.ProjectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import project.EditorStart.row
import project.EditorStart.until
import project.EditorStart.views

/**
 * The project editor from the app's start (signed in, projects tab, a tap on the card): the system
 * back leaves it to the projects tab, and a finger swiping its rows removes scenes but not the opener.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorExitTest {

    /**
     * Ends the session and drops the shared database instance after every test, so each one signs
     * in afresh.
     */
    @After
    fun close() = EditorStart.close()

    private fun ProjectFragment.items() = (views().projectList.adapter as SceneAdapter).items

    private fun ProjectFragment.shownScenes(): List<String> = items().filterIsInstance<SceneModel>().map { it.scene.name }

    @Test
    fun backLeavesTheEditorToTheProjectsTab() {
        EditorStart.signInWithProject("Intro")
        val activity = EditorStart.openFromStart().requireActivity()

        activity.onBackPressedDispatcher.onBackPressed()

        // The tab shown is the primary fragment of the nav host nested inside MainTabFragment, two
        // fragment managers down.
        fun Fragment.tab() = (childFragmentManager.findFragmentById(R.id.main_tab_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        until { (EditorStart.shown() as? MainTabFragment)?.tab() is ProjectsFragment }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theOpenerRowCannotBeSwipedAwayWhileAScenesRowIsDeleted() {
        EditorStart.signInWithProject("Intro", "Outro")
        // Waits for both scenes because the presenter fills the list after the editor opens.
        val editor = EditorStart.openFromStart().also { editor -> until { editor.shownScenes().size == 2 } }
        val list = editor.views().projectList
        assertTrue(editor.items()[0] is OpenerModel)

        // Row 0 is the opener; it must stay in place and leave both scenes listed.
        list.swipeRight(0)
        assertEquals(0f, list.row(0).itemView.translationX)
        assertEquals(listOf("Intro", "Outro"), editor.shownScenes())

        list.swipeRight(editor.items().indexOfFirst { it is SceneModel })
        until { editor.shownScenes() == listOf("Outro") }
        assertTrue(editor.items()[0] is OpenerModel)
    }
}
