/*
 * Drives CameraVerifyViewModel through one camera2 check using fakes and synchronous schedulers,
 * then asserts which calls it made and where it navigated. The fake camera, user repository and
 * user-info repository are dynamic proxies that log every call into calls. The test pushes the
 * created, opened and saved events in that order, and each reaches the presenter at once because
 * the schedulers are swapped for trampoline. An overridden NavController catches navigation, so
 * the final CameraData can be read back from the recorded directions.
 */
package app.camera.verify

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.camera.CameraFactory
import app.camera.CustomCamera
import app.data.userinfo.UserInfoRepository
import app.navigation.ProjectActions
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import userdata.UserRepository
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/** The camera2 check: a test take is recorded once the camera opens; a take that is no smooth video marks camera2 unsupported and the camera opens on the legacy API. */
@RunWith(RobolectricTestRunner::class)
class CameraVerifyViewModelTest {

    /**
     * Each proxied call is logged as its method name followed by its argument list; for example,
     * start with no arguments becomes start[].
     */
    private val calls = ArrayList<String>()
    private val opened = PublishSubject.create<Unit>()
    private val saved = PublishSubject.create<File>()

    /**
     * Answers are looked up by method name alone, so overloads share one answer, and a method with
     * no answer gets Unit.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java), InvocationHandler { _, method, args ->
            calls += method.name + (args?.toList() ?: emptyList<Any?>())
            answers.toMap()[method.name] ?: Unit
        }) as T

    private val navigated = ArrayList<NavDirections>()
    /**
     * getState and getEvents both hand out the same controller, whose navigate records the
     * directions instead of moving anywhere.
     */
    private val navigator = object : ProjectActions {
        val controller = object : NavController(RuntimeEnvironment.getApplication()) {
            override fun navigate(directions: NavDirections) { navigated += directions }
        }
        override fun getState(): NavController = controller
        override fun openUri(uri: Uri) {}
        override fun hideStep(step: Int) {}
        override fun showStep(step: Int) {}
        override fun setTitle(title: String) {}
        override fun getEvents(): NavController = controller
        override fun setProgress(progress: Int) {}
        override fun selectItem(id: Int) {}
        override fun showMessage(message: String) {}
        override fun onStart() {}
        override fun onStop() {}
    }

    private val view = object : VerifyViewModel {
        val created = PublishSubject.create<Any>()
        override fun onCreated(): Observable<*> = created
        override fun renderViewState(viewState: VerifyingCamera2SupportFullViewState) {}
        override fun setResult(result: Any) {}
    }

    @After
    fun tearDown() {
        // The handlers set in the test are global, so they are cleared before the next test runs.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aTakeThatIsNoSmoothVideoFallsBackToTheLegacyCamera() {
        // Trampoline runs work on the calling thread, so each onNext below has been fully handled
        // before the next line runs.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val camera = fake<CustomCamera>("getOpenedObservable" to opened, "getSavedFileObservable" to saved,
            "getErrorObservable" to PublishSubject.create<Throwable>())
        val factory = object : CameraFactory { override fun selectCameraApi(useCamera2: Boolean) = camera }
        val users = fake<UserRepository>("updateCamera2Support" to Single.just(Unit))
        val presenter = CameraVerifyViewModel(fake<UserInfoRepository>(), navigator, factory, users)
        presenter.attach(view)
        val data = CameraData(true, Orientation.PORTRAIT, false, ObjectIdParcelable(), false, 0L, null)

        // The created, opened and saved events must come in this order, and the asserted call list
        // follows it.
        view.created.onNext(data)
        opened.onNext(Unit)
        saved.onNext(File.createTempFile("take", ".mp4"))

        // Getter calls are dropped so that only the commands remain, in the order the presenter
        // issued them.
        assertEquals(listOf("setMaxDuration[1000000]", "start[]", "startRecording[]", "updateCamera2Support[true, false]"),
            calls.filterNot { it.startsWith("get") })
        // single() also asserts that exactly one navigation happened.
        val opensWith = navigated.single().arguments.getParcelable<CameraData>("data")!!
        assertFalse(opensWith.supportsCamera2Api)
        assertEquals(data.sceneId, opensWith.sceneId)
    }
}
