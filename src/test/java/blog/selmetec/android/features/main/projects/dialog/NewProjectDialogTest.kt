package blog.selmetec.android.features.main.projects.dialog

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.BottomSheetOptionsBinding
import app.databinding.MainTabFragmentBinding
import app.databinding.NewProjectDialogBinding
import app.databinding.SelectableItemBaseBinding
import blog.selmetec.android.Application
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.storybox.android.features.main.projects.project.ProjectFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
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
 * The new-project dialog, from the app's start: the main tab's add button opens it, "blank project"
 * asks for the orientation, and the picked one makes a project in the store that opens in the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewProjectDialogTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * The template endpoint offers one template, "Interview".
     */
    private val server = StandInServer.start(TemplateEndpoints("Interview")).useAsAppServer()
    /**
     * A getter, so the repository is fetched from the Hilt entry point on every use.
     */
    private val users get() = EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository

    @After
    fun stop() {
        server.stop()
        // Clearing the session keeps this test's saved user from being signed in when a later test
        // starts the app.
        users.clearSession().blockingGet()
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 20 ms after a miss, about 20 s
     * before it throws.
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
     * Returns the primary fragment of the NavHostFragment with id host inside this fragment, or
     * null before any navigation.
     */
    private fun Fragment.shownIn(host: Int) =
        (childFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun blankProjectIsMadeInThePickedOrientationAndOpened() {
        // Removes any Rx hooks left by earlier tests before the app starts.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // A stored user with tokens lets the app start straight on the main screen, past the login
        // screen.
        users.saveUser(UserInfoEntity(id = "new-project-user", username = "ann", email = "ann@example.com", companyId = "c-1",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
        val started = StartApp.start()
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
        // Robolectric reports no free space: the low-storage question may come first.
        until { started.screen?.shownIn(R.id.navHostFragment)?.view != null }
        // The options dialog is dismissed so that it does not cover the tabs.
        root.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        val tabs = started.screen!!.shownIn(R.id.navHostFragment)!!
        DataBindingUtil.getBinding<MainTabFragmentBinding>(tabs.requireView())!!.fab.performClick()

        // The dialog, the sheet and the opened editor are all looked up in the tabs fragment's
        // parent manager.
        val host = tabs.parentFragmentManager
        // Waits until the dialog is resumed, because its view is read on the next line.
        until { host.fragments.any { it is NewProjectDialogFragment && it.isResumed } }
        val dialog = host.fragments.filterIsInstance<NewProjectDialogFragment>().single()
        // The dialog's top layout is the blank-project choice, which opens the orientation sheet.
        DataBindingUtil.getBinding<NewProjectDialogBinding>(dialog.requireView())!!.topLayout.performClick()

        // The orientation sheet: the user taps "landscape".
        until { host.fragments.any { it is BottomSheetOptionsDialogFragment && it.isResumed } }
        val sheet = host.fragments.filterIsInstance<BottomSheetOptionsDialogFragment>().single()
        val rows = DataBindingUtil.getBinding<BottomSheetOptionsBinding>(sheet.requireView())!!.optionsList
        val landscape = app.getString(res.StringIds.landscape)
        // A lambda, so each call scans the rows again while the list fills in. It returns null
        // when no row, or more than one, carries the label.
        val row = { (0 until rows.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(rows.getChildAt(it)) as? SelectableItemBaseBinding }
            .singleOrNull { it.label.text.toString() == landscape } }
        until { row() != null }
        row()!!.container.performClick()

        until { host.primaryNavigationFragment is ProjectFragment }
        // The project id the editor was opened with, read from its "project_id" argument.
        val opened = host.primaryNavigationFragment!!.requireArguments().getParcelable<ObjectIdParcelable>("project_id")
        val stored = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
            .getProjects().blockingGet() as List<Project>
        // single throws unless exactly one stored project has the opened id.
        assertEquals(Orientation.LANDSCAPE, stored.single { it.id == opened }.orientation)
    }
}
