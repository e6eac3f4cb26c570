/*
 * Drives the app from its start under Robolectric to check where a signed-in user lands and what
 * the main host's tabs, dialogs and menu lead to. Each test either signs in through the login form
 * against a StandInServer or saves a user with tokens through the user repository first, then
 * calls StartApp.start and polls with until. Screens are found by walking NavHostFragments:
 * shownIn returns the primary navigation fragment of the nav host with the given id inside a
 * fragment's child manager. The server and the stored session are set up per test and torn down in
 * stop.
 */
package blog.selmetec.android.features.main

import org.robolectric.fakes.RoboMenuItem
import blog.selmetec.android.features.main.settings.SettingsFragment
import android.os.Looper
import android.content.Intent
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.LoginBinding
import app.databinding.MainTabFragmentBinding
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.auth.AuthFragment
import blog.selmetec.android.features.main.maintab.MainTabFragment
import blog.selmetec.android.features.main.projects.ProjectsFragment
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AuthEndpoints
import server.StandInServer
import server.TemplateEndpoints

/** A signed-in user reaches the main host and its tabs from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainHostTest {

    /**
     * The account given to the auth endpoints; signingInLeadsToTheProjectsTab types the same email
     * and password into the login form.
     */
    private val auth = AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret"))
    /**
     * A field initializer, so JUnit's new instance per test method starts a fresh server before
     * any StartApp.start, and stop shuts it down.
     */
    private val server = StandInServer.start(auth, TemplateEndpoints("Interview")).useAsAppServer()

    /**
     * Resolves the user repository through the Hilt entry point on every call.
     */
    private fun users() =
        EntryPoints.get(RuntimeEnvironment.getApplication(), UserContentProvider.UserRepositoryProvider::class.java).userRepository

    /**
     * Clearing the session matters: a saved user makes the next start skip the login, as
     * aStoredSessionStartsInTheMainTab shows.
     */
    @After
    fun stop() {
        server.stop()
        users().clearSession().blockingGet()
    }

    /**
     * Up to 1000 tries 20 ms apart, so about 20 seconds plus idle time before failing; each try
     * first runs everything queued on the main looper, so work posted from other threads reaches
     * the views before the check.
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
     * Fails if no NavHostFragment sits at host; the result is null while that host has not
     * navigated yet.
     */
    private fun Fragment.shownIn(host: Int) =
        (childFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** The main host shows the main tab, whose first tab is the projects list. */
    private fun assertOnProjectsTab(main: Fragment) {
        val tabs = main.shownIn(R.id.navHostFragment)
        // Only the outer tab must already be shown here; the inner tab is polled below because its
        // nav host may navigate on a later looper pass.
        assertTrue(tabs.toString(), tabs is MainTabFragment)
        until { tabs!!.shownIn(R.id.main_tab_nav_host) is ProjectsFragment }
    }

    @Test
    fun signingInLeadsToTheProjectsTab() {
        val started = StartApp.start()
        // With no stored session the first screen is AuthFragment, and the login form is the
        // fragment inside its fragment_container.
        val login = (started.screen as AuthFragment).shownIn(R.id.fragment_container)!!
        val form = DataBindingUtil.getBinding<LoginBinding>(login.requireView())!!
        form.emailInput.setText("anna@example.com")
        form.passwordInput.setText("secret")
        form.submitButton.performClick()

        // Looked up from the activity again because started.screen still points at the auth screen
        // captured before sign-in.
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
        until { root.childFragmentManager.primaryNavigationFragment is MainFragment }
        assertOnProjectsTab(root.childFragmentManager.primaryNavigationFragment!!)
    }

    /**
     * Saves the session directly, with blockingGet, so it is stored before StartApp.start reads
     * it; no companyId is set.
     */
    private fun signedIn() = users().saveUser(UserInfoEntity(id = "u-1", username = "anna", email = "anna@example.com",
        authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()

    @Test
    fun aStoredSessionStartsInTheMainTab() {
        signedIn()
        val started = StartApp.start()
        assertTrue(started.screen.toString(), started.screen is MainFragment)
        assertOnProjectsTab(started.screen!!)
    }

    @Test
    fun lowStorageOffersTheStorageSettings() {
        // The host reports no free space here (Robolectric's file system stats are empty).
        signedIn()
        val started = StartApp.start()
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
        // Waits until the dialog is resumed, so its option subject is live before an option is
        // pushed into it.
        until { root.childFragmentManager.fragments.any { it is OptionsDialogFragment && it.isResumed } }
        val dialog = root.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().single()
        // single() on the group and on its items fails unless OptionData.icon holds exactly one
        // option; that option is fed as if tapped.
        dialog.onOptionSelected().onNext(OptionData.icon.items.single().items.single())

        // (the permission request on resume starts an activity too)
        until { generateSequence { shadowOf(started.main).nextStartedActivity }.any { it.action == Settings.ACTION_INTERNAL_STORAGE_SETTINGS } }
    }

    @Test
    fun aUserOfNoCompanyWhoAddsAProjectIsOfferedADemo() {
        // The stored user has no companyId, unlike the one ProjectsScreenTest's start saves.
        signedIn()
        val started = StartApp.start()
        val tabs = started.screen!!.shownIn(R.id.navHostFragment)!!
        DataBindingUtil.getBinding<MainTabFragmentBinding>(tabs.requireView())!!.fab.performClick()
        // The options dialog opened by the fab is a child of this nav host, not of the main
        // fragment's manager.
        val host = started.screen!!.childFragmentManager.findFragmentById(R.id.navHostFragment)!!
        until { host.childFragmentManager.fragments.any { it is OptionsDialogFragment && it.isResumed } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().single()
        dialog.onOptionSelected().onNext(OptionData.createDefault().items.single().items.single())

        // nextStartedActivity hands out each started intent once and then null, so each poll
        // drains only intents not yet seen and passes when any of them is ACTION_VIEW.
        until { generateSequence { shadowOf(started.main).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW } }
    }

    @Test
    fun theMenuOpensTheSettings() {
        signedIn()
        val started = StartApp.start()
        // Calls the fragment's menu handling directly with a RoboMenuItem carrying
        // main_tab_menu_action, without a shown toolbar.
        started.screen!!.shownIn(R.id.navHostFragment)!!.onOptionsItemSelected(RoboMenuItem(R.id.main_tab_menu_action))
        until { started.screen!!.shownIn(R.id.navHostFragment) is SettingsFragment }
    }
}
