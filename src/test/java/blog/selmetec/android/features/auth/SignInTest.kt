package blog.selmetec.android.features.auth

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentForgotPasswordBinding
import app.databinding.LoginBinding
import app.databinding.MagicLinkFragmentBinding
import app.databinding.MagicLinkSentBinding
import app.databinding.OptionsDialogFragmentBinding
import app.databinding.ViewListElementInDialogWithSectionBinding
import app.databinding.SsoFragmentBinding
import app.databinding.SsoLicenceBaseBinding
import app.databinding.SettingsBinding
import blog.selmetec.android.features.main.MainFragment
import blog.selmetec.android.features.main.maintab.MainTabFragment
import blog.selmetec.android.features.main.projects.ProjectsFragment
import blog.selmetec.android.features.main.settings.SettingsFragment
import org.junit.Assert.assertFalse
import org.robolectric.fakes.RoboMenuItem
import androidx.fragment.app.FragmentManager
import android.content.Intent
import blog.selmetec.android.MainActivity
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.auth.login.LoginFragment
import blog.selmetec.android.features.auth.sso.SSOLicenceDialog
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AuthEndpoints
import server.StandInServer

/** The sign-in screens, reached from the app's start and talking to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    private val auth = AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret")).company("Acme Films", "acme")
    private lateinit var server: StandInServer
    private lateinit var authNav: NavController

    @Before
    fun startServer() {
        server = StandInServer.start(auth).useAsAppServer()
    }

    @After
    fun stopServer() {
        server.stop()
        // The database outlives a test here (one instance per process): no user stays signed in.
        users().clearSession().blockingGet()
    }

    private fun users() =
        EntryPoints.get(RuntimeEnvironment.getApplication(), UserContentProvider.UserRepositoryProvider::class.java).userRepository

    /** Starts the app from its launcher; the screen shown in the auth graph's host. */
    private fun start(): Fragment {
        started = StartApp.start(File("target/sign-in.png"))
        host = (started.screen as AuthFragment).childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        authNav = host.navController
        return screen()
    }

    private lateinit var host: NavHostFragment
    private lateinit var started: StartApp.Started

    private fun screen(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun <T : ViewDataBinding> binding(): T = DataBindingUtil.getBinding(screen().requireView())!!

    /** Runs the main looper until the condition holds (requests run on other threads). */
    private fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /** Opens [link] as Android opens a VIEW link (the activity whose filter takes it, then the app's start). */
    private fun open(link: String) = StartApp.start(File("target/sign-in.png"), Uri.parse(link))

    /** The root graph's host of that start. */
    private fun StartApp.Started.root() = main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!.childFragmentManager

    /** The start ends on the main host's projects tab. */
    private fun StartApp.Started.untilOnProjectsTab() {
        until { root().primaryNavigationFragment is MainFragment }
        val main = root().primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        until { main.childFragmentManager.primaryNavigationFragment is MainTabFragment }
        val tabs = main.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.main_tab_nav_host) as NavHostFragment
        until { tabs.childFragmentManager.primaryNavigationFragment is ProjectsFragment }
    }

    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    private fun TextView.type(text: String) {
        setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewUserLandsOnLogin() {
        val screen = start()
        assertTrue(screen is LoginFragment)
        assertEquals(R.id.auth_start_destination, authNav.currentDestination!!.id)
    }

    /** Signs the known user in from the login screen; the stored session. */
    private fun signIn(): User {
        start()
        val login = binding<LoginBinding>()
        login.emailInput.type("anna@example.com")
        login.passwordInput.type("secret")
        login.submitButton.performClick()
        until { runCatching { users().session().blockingGet() }.isSuccess }
        return users().session().blockingGet()
    }

    @Test
    fun aKnownUserSignsInAndTheSessionIsStored() {
        val user = signIn()
        assertEquals("anna@example.com", user.email)
        assertTrue(auth.isSignedIn(user.accessToken!!))
        assertTrue(!user.collaborationToken.isNullOrBlank())
    }

    /** From the main host (shown by [root]): past the low-storage dialog, the menu's settings, then logout. */
    private fun logOutFromTheSettings(root: FragmentManager) {
        until { root.primaryNavigationFragment is MainFragment }
        val main = root.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        until { main.childFragmentManager.primaryNavigationFragment?.view != null }
        root.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        main.childFragmentManager.primaryNavigationFragment!!.onOptionsItemSelected(RoboMenuItem(R.id.main_tab_menu_action))
        until { main.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        val settings = DataBindingUtil.getBinding<SettingsBinding>(main.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        // The three switches' labels and the logout button show words.
        assertTrue(listOf(settings.privacyText, settings.termsText, settings.licensesText, settings.logoutButton).all { it.text.isNotBlank() })
        settings.logoutButton.performClick()
    }

    @Test
    fun aSignedInUserLogsOutFromTheSettingsAndIsBackOnLogin() {
        val token = signIn().accessToken!!
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!.childFragmentManager

        logOutFromTheSettings(root)
        until { root.primaryNavigationFragment is AuthFragment }
        assertFalse(auth.isSignedIn(token))
        assertTrue(runCatching { users().session().blockingGet() }.isFailure)
    }

    @Test
    fun aSessionTheServerRefusesIsClearedAndTheAppStartsAfresh() {
        // Tokens the server never gave: the logout is refused (401) and so is the refresh.
        users().saveUser(UserInfoEntity(id = "u-1", username = "anna", email = "anna@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
        val started = StartApp.start()
        // The projects tab's shared-project sync is this Realm user's first call: the service logs its sync user in.
        val sync = (StartApp.services[CollaborationService::class.java] as CollaborationService).realmClient!!
        until { sync.getCurrentUser() != null }

        logOutFromTheSettings(started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!.childFragmentManager)
        until { generateSequence { shadowOf(started.application).nextStartedActivity }
            .any { it.component?.className == MainActivity::class.java.name && it.flags == (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) } }
        assertTrue(runCatching { users().session().blockingGet() }.isFailure)
        // The session's end logged the sync user out as well.
        until { sync.getCurrentUser() == null }
    }

    @Test
    fun magicLinkIsAskedForFromLoginAndItsMailedLinkSignsInOnce() {
        start()
        val login = binding<LoginBinding>()
        login.loginButton.performClick()
        until { authNav.currentDestination!!.id == R.id.magicLinkFragment }

        val magicLink = binding<MagicLinkFragmentBinding>()
        magicLink.emailInput.type("anna@example.com")
        magicLink.retryButton.performClick()
        until { auth.outbox().any { it.to == "anna@example.com" && it.kind == "magic-link" } }
        // The "sent" screen shows the address the link went to.
        until { authNav.currentDestination!!.id == R.id.magicLinkSentFragment }
        until { binding<MagicLinkSentBinding>().messageText.text.toString() == "anna@example.com" }

        // The mailed link, opened: signed in on the projects tab, the session stored.
        val link = auth.outbox().last { it.kind == "magic-link" }.link
        val signedIn = open(link)
        signedIn.untilOnProjectsTab()
        val user = users().session().blockingGet()
        assertEquals("anna@example.com", user.email)
        assertTrue(auth.isSignedIn(user.accessToken!!))

        // Signed out, the same link again: its token worked once, so login shows the refusal.
        logOutFromTheSettings(signedIn.root())
        until { signedIn.root().primaryNavigationFragment is AuthFragment }
        val again = open(link)
        until { again.main.window.decorView.shows(AuthEndpoints.INVALID_TOKEN) }
        val shown = again.root().primaryNavigationFragment as AuthFragment
        assertTrue((shown.childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment is LoginFragment)
        assertTrue(runCatching { users().session().blockingGet() }.isFailure)
    }

    @Test
    fun forgotPasswordIsChosenFromTheOptionsOfAFailedSignInAndSendsTheReset() {
        start()
        val login = binding<LoginBinding>()
        login.emailInput.type("anna@example.com")
        login.passwordInput.type("wrong")
        login.submitButton.performClick()
        // A refused sign-in offers its options; the first leads to forgot password.
        until { authNav.currentDestination!!.id == R.id.signInOptionsDialog }
        val options = host.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().single()
        val list = DataBindingUtil.getBinding<OptionsDialogFragmentBinding>(options.requireView())!!.recyclerView
        until { list.measure(0, 0); list.layout(0, 0, 320, 400); list.findViewHolderForAdapterPosition(0) != null }
        DataBindingUtil.getBinding<ViewListElementInDialogWithSectionBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!.container.performClick()
        until { authNav.currentDestination!!.id == R.id.forgotPasswordFragment }

        val forgot = binding<FragmentForgotPasswordBinding>()
        forgot.emailInput.type("anna@example.com")
        forgot.submitButton.performClick()
        until { auth.outbox().any { it.to == "anna@example.com" && it.kind == "password-reset" } }
        until { authNav.currentDestination!!.id == R.id.forgotPasswordSentFragment }
    }

    @Test
    fun aCompanyFoundBySsoSearchSignsInThroughItsPage() {
        start()
        binding<LoginBinding>().signUpButton.performClick()
        until { authNav.currentDestination!!.id == R.id.ssoFragment }
        val sso = binding<SsoFragmentBinding>()
        // The search field and both buttons show words.
        assertTrue(listOf(sso.emailInput.hint, sso.ssoButton.text, sso.loginButton.text).all { !it.isNullOrBlank() })
        sso.emailInput.type("acm")
        // The server's matches under their header.
        until { sso.emailInput.adapter.count == 2 }
        // A tap on the company's row of the dropdown.
        sso.emailInput.onItemClickListener.onItemClick(ListView(screen().requireContext()), null, 1, 1)
        until { sso.ssoButton.isEnabled }
        sso.ssoButton.performClick()
        until { shadowOf(screen().requireActivity()).peekNextStartedActivity() != null }
        val page = shadowOf(screen().requireActivity()).nextStartedActivity.dataString!!
        assertEquals(server.baseUrl() + "sso/acme", page)

        // In the browser, the page takes the known user and returns to the app with a link.
        val form = URL(page).openConnection() as HttpURLConnection
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use { it.write("email=anna%40example.com&password=secret".toByteArray()) }
        assertEquals(302, form.responseCode)
        open(form.getHeaderField("Location")).untilOnProjectsTab()
        assertEquals("anna@example.com", users().session().blockingGet().email)
    }

    @Test
    fun aNoLicenceMessageOpensTheLicenceDialog() {
        start()
        // The login screen with the argument a "no licence" link carries.
        authNav.navigate(R.id.auth_start_destination, Bundle().apply { putString("no_licence_message", "No licence\\nfor this company") })
        until { authNav.currentDestination!!.id == R.id.ssoLicenceDialog }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<SSOLicenceDialog>().single()
        until { DataBindingUtil.getBinding<SsoLicenceBaseBinding>(dialog.requireView())!!.titleText.text.toString() == "No licence\nfor this company" }
    }
}
