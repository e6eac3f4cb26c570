package blog.selmetec.android.features.main.projects

import android.content.ComponentName
import android.os.Looper
import app.events7.ProjectModel
import app.injection.LayoutIds
import app.injection.StringIds2
import app.listitem.ListItemModel
import blog.selmetec.android.MainActivity
import app.inputdialog.InputResult
import app.state2.ItemState
import blog.selmetec.android.Application
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The projects tab in the running app, for a signed-in user: the component builds the list's
 * presenter over the app's project store; the user's projects are listed, a name typed in the
 * input sheet renames one, and its options button deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectsScreenTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    private val projects get() = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()

    private fun signIn(user: String) {
        // The app's own schedulers, whatever an earlier test in this JVM left set.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = user, username = "ann", email = "ann@example.com")).blockingGet()
    }

    private fun show(): Pair<MainActivity, ProjectsFragment> {
        // MainActivity binds the app's services; this screen needs none of them connected.
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main
        val screen = ProjectsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return main to screen
    }

    @Test
    fun projectsAreListedRenamedAndDeleted() {
        signIn("projects-tab-user")
        val created = projects.createProject(Orientation.LANDSCAPE).blockingGet() as Project
        val (main, screen) = show()
        awaitList(screen) { it.size == 1 }
        assertEquals(screen.stateHolder.state.get().toString(), 1, screen.adapter.items.size)
        val listed = screen.adapter.items.single() as ProjectModel
        assertEquals(created.id, listed.getId())

        // The input sheet's result, as it reaches the screen that opened it.
        main.fragmentResultSubject.onNext(ItemState().apply {
            index = main.resources.getInteger(LayoutIds.newProjectRequestCode)
            total = ItemState.stateIdle
            payload = InputResult("Holiday", listed)
        })
        awaitList(screen) { (it.single() as ProjectModel).project.name == "Holiday" }
        assertEquals("Holiday", (projects.getProjects().blockingGet() as List<Project>).single().name)

        screen.adapter.secondarySubject.onNext(screen.adapter.items.single() as ProjectModel)
        awaitList(screen) { it.isEmpty() }
        assertEquals(0, (projects.getProjects().blockingGet() as List<Project>).size)
    }

    @Test
    fun projectsAreSearchedAndSorted() {
        signIn("projects-search-user")
        listOf("Alpha", "Beta", "Zalpha").forEach { name ->
            val project = projects.createProject(Orientation.PORTRAIT).blockingGet() as Project
            projects.renameProject(project.id, name).blockingGet()
            Thread.sleep(5)
        }
        val (main, screen) = show()
        awaitList(screen) { it.size == 3 }
        // The options sheet's results, each with the project it was picked on.
        fun pick(title: Int, name: String) = main.fragmentResultSubject.onNext(ItemState().apply {
            index = main.resources.getInteger(LayoutIds.dialogRequestCode)
            total = ItemState.stateIdle
            payload = ListItemModel(title = title, icon = 0, parcelableData = (screen.adapter.items.first() as ProjectModel).let { it.copy(project = it.project.copy(name = name)) })
        })
        val names = { screen.adapter.items.map { (it as ProjectModel).project.name } }

        pick(StringIds2.titleSort, "")
        awaitList(screen) { names() == listOf("Zalpha", "Beta", "Alpha") }
        assertEquals(listOf("Zalpha", "Beta", "Alpha"), names())
        pick(StringIds2.titleSearch, "ALPHA")
        awaitList(screen) { it.size == 2 }
        assertEquals(setOf("Alpha", "Zalpha"), names().toSet())
    }

    private fun awaitList(screen: ProjectsFragment, condition: (List<Any>) -> Boolean) {
        // The project store answers on its own thread.
        val end = System.currentTimeMillis() + 10_000
        while (!condition(screen.adapter.items) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
