package blog.selmetec.android.features.main.templates

import android.os.Looper
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.MainTabFragmentBinding
import app.databinding.NewProjectDialogBinding
import app.databinding.TemplateItemBinding
import app.databinding.TemplatesFragmentBinding
import app.work.TemplatesRequest
import app.work.WorkType
import blog.selmetec.android.Application
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.android.features.main.projects.dialog.NewProjectDialogFragment
import blog.storybox.android.features.main.projects.project.ProjectFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AuthEndpoints
import server.SmartTemplateEndpoints
import server.StandInServer
import server.TemplateEndpoints
import template.model.SmartTemplateModel
import template.model.TemplateModel
import java.util.concurrent.Executors

/**
 * The templates screen in the running app, reached from the start: the main tab's add button, the
 * new-project dialog's "from template", then the templates synced from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplatesScreenTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Serves "Interview" and "Event" as templates and "Pitch" as a smart template; the tests below
     * expect exactly these names.
     */
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret")),
        TemplateEndpoints("Interview", "Event"), SmartTemplateEndpoints("Pitch")).useAsAppServer()

    @Before
    fun signedIn() {
        // Resets RxJava and RxAndroid hooks that an earlier test in the same JVM may have
        // installed, so scheduling uses the defaults again.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // Set up before any app start, with the app's worker factory and real two-thread pools, so
        // the sync workers are built as the app builds them.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setExecutor(Executors.newFixedThreadPool(2)).setTaskExecutor(Executors.newFixedThreadPool(2)).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        // Gives the device a fixed ANDROID_ID before the app starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The saved user's id "u-1" must match the id in the sync tag that until looks for, and
        // the server's auth user.
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository.saveUser(UserInfoEntity(
            id = "u-1", username = "anna", companyId = "c-1", email = "anna@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
    }

    @After
    fun stop() = server.stop()

    /**
     * Up to 1000 rounds of 20 ms. Each round runs the main looper, then marks the constraints met
     * for every ENQUEUED template-sync entry, then checks the condition.
     */
    private fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The template sync's workers wait for a network, which the host never reports.
            WorkManager.getInstance(app).getWorkInfosByTag(TemplatesRequest(WorkType.WORK, "u-1").buildTagKey()).get()
                .filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The host id must name a NavHostFragment; the result is null until that host has a primary
     * destination.
     */
    private fun Fragment.shownIn(host: Int) =
        (childFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** From the start to the templates screen, once the template sync has stored the templates. */
    private fun openTemplates(): TemplatesFragment {
        // The first wait covers startup; the low-storage dialog is dismissed before the add button
        // is tapped.
        val started = StartApp.start()
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
        // Robolectric reports no free space: the low-storage question may come first.
        until { started.screen?.shownIn(R.id.navHostFragment)?.view != null }
        root.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        val tabs = started.screen!!.shownIn(R.id.navHostFragment)!!
        DataBindingUtil.getBinding<MainTabFragmentBinding>(tabs.requireView())!!.fab.performClick()
        // Waits for the dialog to be resumed so that its view and binding exist before they are
        // clicked.
        until { started.screen!!.childFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.any { it is NewProjectDialogFragment && it.isResumed } }
        val host = started.screen!!.childFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val dialog = host.childFragmentManager.fragments.filterIsInstance<NewProjectDialogFragment>().single()
        // The new-project dialog's bottom row is the path that leads to the templates screen.
        DataBindingUtil.getBinding<NewProjectDialogBinding>(dialog.requireView())!!.bottomLayout.performClick()
        until { started.screen!!.shownIn(R.id.navHostFragment) is TemplatesFragment }
        return started.screen!!.shownIn(R.id.navHostFragment) as TemplatesFragment
    }

    @Test
    fun syncedAndSmartTemplatesAreListedAndSearched() {
        val screen = openTemplates()
        // Five adapter items hold three named templates; the two other items are neither model, so
        // mapNotNull drops them from names.
        until { screen.adapter.currentItems().size == 5 }
        val names = { screen.adapter.currentItems().mapNotNull { (it as? TemplateModel)?.template?.name ?: (it as? SmartTemplateModel)?.template?.name } }
        // The expected order is the order the adapter lists the models in.
        assertEquals(listOf("Pitch", "Event", "Interview"), names())

        // The query "VIEW" matches "Interview", so matching ignores case. Two items remain, and
        // only one of them carries a name.
        DataBindingUtil.getBinding<TemplatesFragmentBinding>(screen.requireView())!!.searchField.setText("VIEW")
        until { screen.adapter.currentItems().size == 2 }
        assertEquals(listOf("Interview"), names())
    }

    /** A synced template's card shows its length in minutes and seconds: the stand-in's templates have one scene of 5 s. */
    @Test
    fun aSyncedTemplateCardShowsItsLength() {
        val screen = openTemplates()
        val list = DataBindingUtil.getBinding<TemplatesFragmentBinding>(screen.requireView())!!.templatesList
        // Recomputes the position on every call because the list can rebind; it yields null until
        // that row's view holder is bound.
        val card = { list.findViewHolderForAdapterPosition(screen.adapter.currentItems().indexOfFirst { (it as? TemplateModel)?.template?.name == "Interview" })
            ?.let { DataBindingUtil.getBinding<TemplateItemBinding>(it.itemView) } }
        until { card()?.durationText?.text?.isNotEmpty() == true }
        // A single 5 s scene is shown as minutes and seconds, "0:05".
        assertEquals("0:05", card()!!.durationText.text.toString())
    }

    /** Taps the named template, picks the orientation in its sheet and returns the project that opens. */
    private fun pick(screen: TemplatesFragment, name: String, orientation: Int): Project {
        val list = DataBindingUtil.getBinding<TemplatesFragmentBinding>(screen.requireView())!!.templatesList
        // Matches either model kind by name, so pick works for plain and smart templates alike.
        val named = { it: Any -> ((it as? TemplateModel)?.template?.name ?: (it as? SmartTemplateModel)?.template?.name) == name }
        until { screen.adapter.currentItems().any(named) }
        val position = screen.adapter.currentItems().indexOfFirst(named)
        // The row may still be off screen or unbound, so the view holder is awaited before the
        // click.
        until { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        // The orientation sheet, each choice carrying the template.
        val host = screen.parentFragmentManager
        until { host.fragments.any { it is BottomSheetOptionsDialogFragment && it.isResumed } }
        val sheet = host.fragments.filterIsInstance<BottomSheetOptionsDialogFragment>().single()
        // The sheet's "data" argument holds one group. The option whose title is the given string
        // id is pushed into events(), as a tap on it would do.
        sheet.events().onNext(sheet.requireArguments().getParcelable<BottomSheetOptionData>("data")!!.items.single().items
            .single { it.title == orientation })

        until { host.primaryNavigationFragment is ProjectFragment }
        // The opened ProjectFragment's "project_id" argument picks the new project out of every
        // stored project.
        val opened = host.primaryNavigationFragment!!.requireArguments().getParcelable<ObjectIdParcelable>("project_id")
        return EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
            .getProjects().blockingGet().let { it as List<Project> }.single { it.id == opened }
    }

    @Test
    fun aPickedTemplateBecomesANewProjectInThePickedOrientationThatOpens() {
        val project = pick(openTemplates(), "Interview", res.StringIds.landscape)
        // A plain template yields a landscape project with the template's one scene.
        assertEquals(Triple("Interview", Orientation.LANDSCAPE, 1), Triple(project.name, project.orientation, project.scenes.size))
    }

    /** A smart template holds a project per orientation: the picked one becomes the new project. */
    @Test
    fun aPickedSmartTemplateGivesItsProjectOfThePickedOrientation() {
        val project = pick(openTemplates(), "Pitch", res.StringIds.portrait)
        // For a smart template, the picked orientation's project is copied, and it is marked as a
        // smart template.
        assertEquals(Triple("Pitch", Orientation.PORTRAIT, true), Triple(project.name, project.orientation, project.isSmartTemplate))
    }
}
