/*
 * Drives the magic-link presenter and the forgot-password view model against a local HTTP server,
 * checking where each screen navigates, what it renders and what the server records as sent mail.
 * The screen classes expose PublishSubjects into which the test pushes typed addresses and send
 * taps. Each renderViewState call is appended to a list. The recording nav controller keeps every
 * NavDirections instead of navigating. Requests finish off the main thread, so each step waits in
 * awaitMain, idling the main looper, before the next push or assertion. The server and the
 * Retrofit client are set up in @Before, before any presenter exists.
 */
package app.nav.auth

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.download.auth.ApiInterceptors
import app.download.auth.HttpClientFactory
import app.factory.ForgotPasswordRepository
import app.factory.MagicTokenDataSource
import app.forgotpassword.ForgotPasswordFullViewState
import app.forgotpassword.ForgotPasswordViewModel
import app.forgotpassword.ForgotPasswordEvents
import app.navigation.ProjectActions
import di2.ApiConfig
import io.reactivex.rxjava3.subjects.PublishSubject
import network.RetrofitApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.gson.GsonConverterFactory
import server.AuthEndpoints
import server.StandInServer

/** The magic-link and forgot-password presenters against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {

    /** Records where the screens navigate. */
    private class RecordingNavController(context: Context) : NavController(context) {
        /**
         * Every navigate(NavDirections) call in arrival order; the tests read it with single(), so
         * zero or two navigations fail them.
         */
        val directions = mutableListOf<NavDirections>()
        /**
         * This overload does not call super, so a direction is recorded but never performed and no
         * navigation graph is needed.
         */
        override fun navigate(directions: NavDirections) {
            this.directions += directions
        }
    }

    /**
     * getState and getEvents return the same recording controller, so navigation through either
     * lands in one list; onStop sets stopped and the other callbacks do nothing.
     */
    private class Actions(val nav: RecordingNavController) : ProjectActions {
        var stopped = false
        override fun getState(): NavController = nav
        override fun getEvents(): NavController = nav
        override fun hideStep(step: Int) = Unit
        override fun openUri(uri: Uri) = Unit
        override fun setTitle(title: String) = Unit
        override fun showMessage(message: String) = Unit
        override fun showStep(step: Int) = Unit
        override fun setProgress(progress: Int) = Unit
        override fun selectItem(id: Int) = Unit
        override fun onStart() = Unit
        override fun onStop() {
            stopped = true
        }
    }

    /**
     * Pushing on email and then on send acts as typing an address and tapping send; back is never
     * pushed in these tests.
     */
    private class MagicLinkScreen : MagicLinkView {
        val send = PublishSubject.create<Unit>()
        val back = PublishSubject.create<Unit>()
        val email = PublishSubject.create<String>()
        val states = mutableListOf<MagicLinkFullViewState>()
        override fun onNext() = send
        override fun onBackToLogin() = back
        override fun searchTextChanged() = email
        override fun renderViewState(viewState: MagicLinkFullViewState) {
            states += viewState
        }
        override fun setResult(result: Any) = Unit
    }

    /**
     * Same shape as MagicLinkScreen but without a back stream, matching ForgotPasswordEvents.
     */
    private class ForgotPasswordScreen : ForgotPasswordEvents {
        val send = PublishSubject.create<Unit>()
        val email = PublishSubject.create<String>()
        val states = mutableListOf<ForgotPasswordFullViewState>()
        override fun onNext() = send
        override fun onEmailTextChanged() = email
        override fun renderViewState(viewState: ForgotPasswordFullViewState) {
            states += viewState
        }
        override fun setResult(result: Any) = Unit
    }

    /**
     * The server's only known user: requests for this address produce mail, while the test for any
     * other address expects AuthEndpoints.UNKNOWN_USER as the error message.
     */
    private val auth = AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret"))
    private lateinit var server: StandInServer
    private lateinit var client: RetrofitApiFactory
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the application is read only when a test first uses actions; each test instance
     * gets its own controller and list.
     */
    private val actions by lazy { Actions(RecordingNavController(context)) }

    @Before
    fun startServer() {
        // The server is started first, then the client is built from ApiConfig's version and base
        // URL.
        server = StandInServer.start(auth).useAsAppServer()
        client = RetrofitApiFactory(HttpClientFactory(ApiInterceptors(ApiConfig().version, context)),
            GsonConverterFactory.create(), ApiConfig().baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until the condition holds (the requests run on io threads). */
    private fun awaitMain(condition: () -> Boolean) {
        // A 10-second deadline, polled every 20 ms; on timeout the final assertTrue fails the test
        // instead of letting it hang.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun magicLinkIsRequestedAndTheSentScreenFollows() {
        val screen = MagicLinkScreen()
        val presenter = MagicLinkPresenter(actions, MagicTokenDataSource().apply { retrofitClient = client }, context)
        presenter.attach(screen)

        screen.email.onNext("anna@example.com")
        // Send is tapped only after the typed address appears in a rendered state, so the request
        // carries that address.
        awaitMain { screen.states.any { it.email == "anna@example.com" } }
        screen.send.onNext(Unit)

        awaitMain { actions.nav.directions.isNotEmpty() }
        // single() also checks that exactly one navigation happened.
        val direction = actions.nav.directions.single()
        assertEquals(blog.selmetec.android.R.id.actionMagicLinkFragmentToMagicLinkSentFragment, direction.actionId)
        assertEquals("anna@example.com", direction.arguments.getString("email"))
        // Exactly one mail was recorded, addressed to the known user.
        assertEquals(listOf("anna@example.com"), auth.outbox().map { it.to })
    }

    @Test
    fun magicLinkForAnUnknownAddressShowsTheServersMessage() {
        val screen = MagicLinkScreen()
        val presenter = MagicLinkPresenter(actions, MagicTokenDataSource().apply { retrofitClient = client }, context)
        presenter.attach(screen)

        screen.email.onNext("nobody@example.com")
        awaitMain { screen.states.any { it.email == "nobody@example.com" } }
        screen.send.onNext(Unit)

        // Waits for the first rendered state that carries an error.
        awaitMain { screen.states.any { it.error != null } }
        assertEquals(AuthEndpoints.UNKNOWN_USER, screen.states.first { it.error != null }.error!!.message)
        // The error path renders the message and never navigates.
        assertTrue(actions.nav.directions.isEmpty())
    }

    @Test
    fun forgotPasswordSendsTheResetAndShowsItsSentScreen() {
        val screen = ForgotPasswordScreen()
        val viewModel = ForgotPasswordViewModel(actions, ForgotPasswordRepository().apply { retrofitClient = client }, context)
        viewModel.attach(screen)

        screen.email.onNext("anna@example.com")
        awaitMain { screen.states.any { it.email == "anna@example.com" } }
        screen.send.onNext(Unit)

        awaitMain { actions.nav.directions.isNotEmpty() }
        assertEquals(blog.selmetec.android.R.id.actionForgotPasswordFragmentToCheckEmailFragment, actions.nav.directions.single().actionId)
        // One mail, of the reset kind, was recorded by the server.
        assertEquals(listOf("password-reset"), auth.outbox().map { it.kind })
    }
}
