/*
 * Checks which screen the splash presenter opens for a stored user, with the real root navigation
 * graph behind it. navigateFromSplash builds a NavHostController on that graph and wires the
 * presenter to it through a ProjectActions whose state and events are both that controller. It
 * feeds the presenter a repository that emits the given user and view events that fire at once,
 * then pumps the main looper until the destination leaves the splash. Each test compares the
 * resulting destination id with the one its collaboration token should lead to.
 */
package app.splash

import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.data.userinfo.UserInfoRepository
import app.navigation.ProjectActions
import app.project.ProjectClient
import blog.selmetec.android.R
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.user.UserInfoEntity
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The splash's rule: a stored collaboration token leads to main, none leads to sign-in (auth).
 */
@RunWith(RobolectricTestRunner::class)
class SplashPresenterTest {

    /** The root graph's fragment destinations, recorded without creating the fragments. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<FragmentNavigator.Destination>() {
        /**
         * Returning a fragment destination lets the graph's fragment nodes, with their class
         * names, inflate under this navigator, which needs no FragmentManager.
         */
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    private val context = RuntimeEnvironment.getApplication()

    private fun navigateFromSplash(user: User): Int {
        val controller = NavHostController(context)
        // The same recorder is registered under the fragment name and again under the dialog name,
        // so setGraph can inflate the graph without an activity.
        controller.navigatorProvider.addNavigator(RecordingNavigator())
        controller.navigatorProvider.addNavigator("dialog", RecordingNavigator())
        controller.setGraph(R.xml.nav_graph)
        val saved = mutableListOf<String>()

        val presenter = SplashPresenter(
            navigatorFor(controller),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProjectClient::class.java)) { _, _, _ -> null } as ProjectClient,
            object : UserInfoRepository {
                override fun saveTokens(accessToken: String, refreshToken: String, idToken: String) {
                    saved += idToken
                }
                override fun saveUserInfo(userInfo: UserInfoEntity): Single<*> = Single.just(Unit)
                override fun updateUserInfo(userInfo: UserInfoEntity): Single<*> = Single.just(Unit)
                override fun clear(): Single<*> = Single.just(Unit)
                // The presenter reads the stored user from here, so the test's token decides the
                // route.
                override fun get(): Observable<*> = Observable.just(user)
            },
            FirebaseAnalytics.getInstance(context)
        )
        // Both events emit once, right away, so the presenter proceeds as soon as it is attached.
        presenter.attach(object : SplashEvents {
            override fun observeReady(): Observable<*> = Observable.just(Unit)
            override fun onCreated(): Observable<*> = Observable.just(Unit)
            override fun renderViewState(viewState: SplashFullViewState) {}
            override fun setResult(result: Any) {}
        })
        // The presenter works on a computation thread and navigates on the main thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (controller.currentDestination?.id != R.id.splashFragment) break
            Thread.sleep(20)
        }
        return controller.currentDestination!!.id
    }

    /**
     * Only the two controller getters serve the splash route; every other action throws, so a
     * stray call fails the test.
     */
    private fun navigatorFor(controller: NavController) = object : ProjectActions {
        override fun getState() = controller
        override fun getEvents() = controller
        override fun openUri(uri: Uri) = throw UnsupportedOperationException()
        override fun hideStep(step: Int) = throw UnsupportedOperationException()
        override fun showStep(step: Int) = throw UnsupportedOperationException()
        override fun setTitle(title: String) = throw UnsupportedOperationException()
        override fun setProgress(progress: Int) = throw UnsupportedOperationException()
        override fun selectItem(id: Int) = throw UnsupportedOperationException()
        override fun showMessage(message: String) = throw UnsupportedOperationException()
        override fun onStart() = throw UnsupportedOperationException()
        override fun onStop() = throw UnsupportedOperationException()
    }

    /**
     * Only the collaboration token varies between the tests; the rest is fixed user data.
     */
    private fun user(collaborationToken: String) = User("u-1", "anna", "anna@example.invalid", null, true,
        "access", "refresh", collaborationToken, approvalProcessType = ApprovalProcessType.NONE)

    @Test
    fun aStoredCollaborationTokenLeadsToMain() {
        assertEquals(R.id.mainFragment, navigateFromSplash(user("workspace-token")))
    }

    @Test
    fun noCollaborationTokenLeadsToSignIn() {
        assertEquals(R.id.authFragment, navigateFromSplash(user("")))
    }
}
