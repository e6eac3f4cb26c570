package blog.selmetec.android.features.auth

import android.os.Bundle
import android.os.Looper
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
import app.databinding.SsoLicenceBaseBinding
import app.injection.StringIds2
import app.listitem.ListItemModel
import app.state2.ItemState
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.auth.login.LoginFragment
import blog.selmetec.android.features.auth.sso.SSOLicenceDialog
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import java.io.File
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
import res.IntegerIds
import server.AuthEndpoints
import server.StandInServer

/** The sign-in screens, reached from the app's start and talking to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    private val auth = AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret"))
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
        val started = StartApp.start(File("target/sign-in.png"))
        host = (started.screen as AuthFragment).childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        authNav = host.navController
        return screen()
    }

    private lateinit var host: NavHostFragment

    private fun screen(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun <T : ViewDataBinding> binding(): T = DataBindingUtil.getBinding(screen().requireView())!!

    /** Runs the main looper until the condition holds (requests run on other threads). */
    private fun until(condition: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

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

    @Test
    fun aKnownUserSignsInAndTheSessionIsStored() {
        start()
        val login = binding<LoginBinding>()
        login.emailInput.type("anna@example.com")
        login.passwordInput.type("secret")
        login.submitButton.performClick()

        val users = users()
        until { runCatching { users.session().blockingGet() }.isSuccess }
        val user = users.session().blockingGet()
        assertEquals("anna@example.com", user.email)
        assertTrue(auth.isSignedIn(user.accessToken!!))
        assertTrue(!user.collaborationToken.isNullOrBlank())
    }

    @Test
    fun magicLinkIsAskedForFromLogin() {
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
    }

    @Test
    fun forgotPasswordIsChosenAfterAFailedSignInAndSendsTheReset() {
        val login = start() as LoginFragment
        // The options dialog's answer: the choice whose title leads to forgot password.
        login.fragmentResult.onNext(ItemState().apply {
            index = login.resources.getInteger(IntegerIds.loginRequestCode)
            total = ItemState.stateIdle
            payload = ListItemModel(title = StringIds2.emptyTitle, icon = 0)
        })
        until { authNav.currentDestination!!.id == R.id.forgotPasswordFragment }

        val forgot = binding<FragmentForgotPasswordBinding>()
        forgot.emailInput.type("anna@example.com")
        forgot.submitButton.performClick()
        until { auth.outbox().any { it.to == "anna@example.com" && it.kind == "password-reset" } }
        until { authNav.currentDestination!!.id == R.id.forgotPasswordSentFragment }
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
