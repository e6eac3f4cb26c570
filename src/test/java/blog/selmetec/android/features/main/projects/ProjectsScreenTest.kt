/*
 * Drives the projects tab from the app's start, with projects created through the repository
 * beforehand, and checks both the listed cards and what the repository holds. start stores a
 * session and the named projects, starts the app, dismisses any options dialog over the main
 * fragment and waits until the adapter lists one item per name. Sheet answers are pushed into
 * MainActivity.fragmentResultSubject as ItemState values whose index is a request code resource,
 * while the delete flow is tapped through VideosTab. stored reads the repository directly, so each
 * check compares the screen with what was saved; stop shuts the server and clears the session
 * after each test.
 */
package blog.selmetec.android.features.main.projects

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ProjectCardBinding
import app.databinding.ProjectsBinding
import app.events7.ProjectModel
import app.injection.LayoutIds
import app.injection.StringIds
import app.injection.StringIds2
import app.inputdialog.InputResult
import app.listitem.ListItemModel
import app.state2.ItemState
import blog.selmetec.android.Application
import blog.selmetec.android.MainActivity
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.android.features.main.videos.VideosTab
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import server.TemplateEndpoints

/**
 * The projects tab, reached from the app's start by a signed-in user: the stored projects are
 * listed, the card's options button opens its options sheet whose "Delete", confirmed, deletes it;
 * the input and options sheets' answers rename, search and sort them (no screen of the first commit
 * opens those sheets for a project; a tapped card opens the editor: project.EditorStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectsScreenTest {

    /**
     * The cast fails unless the test application is the app's own Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    private val server = StandInServer.start(TemplateEndpoints("Interview")).useAsAppServer()
    /**
     * Getters, so each access resolves the repository from the Hilt entry point anew.
     */
    private val projects get() = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
    private val users get() = EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
    /**
     * Projects flagged deleted are left out, so a delete counts whether the repository removes the
     * row or only flags it.
     */
    private fun stored() = (projects.getProjects().blockingGet() as List<Project>).filterNot { it.deleted }

    @After
    fun stop() {
        server.stop()
        users.clearSession().blockingGet()
    }

    private fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    private fun Fragment.shownIn(host: Int) =
        (childFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** A stored session with the named projects; from the start to the projects tab listing them. */
    private fun start(vararg names: String): Pair<MainActivity, ProjectsFragment> {
        // Clears any scheduler hooks installed on RxJava and RxAndroid before the app starts, so
        // the app runs on the default schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // The user id is the names joined with ", ", e.g. start("Alpha", "Beta", "Zalpha") stores
        // the id "Alpha, Beta, Zalpha"; the session has companyId c-1.
        users.saveUser(UserInfoEntity(id = names.joinToString(), username = "ann", email = "ann@example.com", companyId = "c-1",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
        names.forEach {
            // Each project is created in portrait, then renamed; both calls block, so the project
            // is stored under its name before the next one is made.
            projects.renameProject((projects.createProject(Orientation.PORTRAIT).blockingGet() as Project).id, it).blockingGet()
            Thread.sleep(5)
        }
        val started = StartApp.start()
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
        // Robolectric reports no free space: the low-storage question may come first.
        until { started.screen?.shownIn(R.id.navHostFragment)?.shownIn(R.id.main_tab_nav_host)?.view != null }
        // Does nothing when no options dialog is open; otherwise it is dismissed so the projects
        // tab can be used.
        root.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        // The cast fails if the main tab's inner host shows a screen other than the projects list.
        val screen = started.screen!!.shownIn(R.id.navHostFragment)!!.shownIn(R.id.main_tab_nav_host) as ProjectsFragment
        // Waits for the list to load, e.g. three items for three names.
        until { screen.adapter.items.size == names.size }
        return started.main to screen
    }

    private fun card(screen: ProjectsFragment, position: Int): ProjectCardBinding {
        val list = DataBindingUtil.getBinding<ProjectsBinding>(screen.requireView())!!.recyclerView
        // A view holder exists only once the RecyclerView has laid out and bound that position, so
        // it is polled before the binding is read.
        until { list.findViewHolderForAdapterPosition(position) != null }
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position)!!.itemView)!!
    }

    @Test
    fun projectsAreRenamedAndDeleted() {
        val (main, screen) = start("Holiday")
        // The input sheet's answer, with the project it was opened for.
        main.fragmentResultSubject.onNext(ItemState().apply {
            // The same value InputSheetTest expects as the index of the input sheet's answer.
            index = main.resources.getInteger(LayoutIds.newProjectRequestCode)
            total = ItemState.stateIdle
            // The answer carries the new name and the model of the only card, which tells the
            // screen which project to rename.
            payload = InputResult("Trip", screen.adapter.items.single() as ProjectModel)
        })
        until { (screen.adapter.items.single() as ProjectModel).project.name == "Trip" }
        // The rename reaches the repository, not only the adapter.
        assertEquals("Trip", stored().single().name)

        // The card's options button opens the project's options sheet; its "Delete" asks again.
        card(screen, 0).thumbnailView.performClick()
        // Built on the fragment two parents up: the screen's parent is the main tab's
        // NavHostFragment, whose parent holds main_tab_nav_host.
        val tab = VideosTab(main, screen.requireParentFragment().requireParentFragment())
        val options = tab.await<BottomSheetOptionsDialogFragment>()
        tab.tap(StringIds.delete)
        // The confirmation is a second BottomSheetOptionsDialogFragment; the identity check with
        // !== tells it apart from the first sheet, and it must be the only one left and resumed
        // before its Delete is tapped.
        until { tab.opened().filterIsInstance<BottomSheetOptionsDialogFragment>().singleOrNull()?.let { it !== options && it.isResumed } == true }
        tab.tap(StringIds.delete)
        until { screen.adapter.items.isEmpty() }
        // Zero stored projects once the list is empty, counting only those not flagged deleted.
        assertEquals(0, stored().size)
    }

    @Test
    fun projectsAreSearchedAndSorted() {
        val (main, screen) = start("Alpha", "Beta", "Zalpha")
        // The options sheet's answers, each with the project it was picked on.
        fun pick(title: Int, name: String) = main.fragmentResultSubject.onNext(ItemState().apply {
            // Options answers use dialogRequestCode, not the input sheet's request code.
            index = main.resources.getInteger(LayoutIds.dialogRequestCode)
            total = ItemState.stateIdle
            // The first card's model with its project's name replaced: the name field carries the
            // picked option's argument, e.g. the search text.
            payload = ListItemModel(title = title, icon = 0, parcelableData = (screen.adapter.items.first() as ProjectModel).let { it.copy(project = it.project.copy(name = name)) })
        })
        val names = { screen.adapter.items.map { (it as ProjectModel).project.name } }

        // Sort with an empty name; the expected order puts Zalpha, Beta, Alpha, the names in
        // descending order.
        pick(StringIds2.titleSort, "")
        until { names() == listOf("Zalpha", "Beta", "Alpha") }
        pick(StringIds2.titleSearch, "ALPHA")
        // "ALPHA" keeps Alpha and Zalpha but drops Beta, so the search ignores case and matches
        // inside names; the set comparison ignores their order.
        until { names().toSet() == setOf("Alpha", "Zalpha") }
    }
}
