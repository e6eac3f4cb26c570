package app.facedetect

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.injection.ViewIds
import app.navigation.ProjectActions
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The face-detected step: consent opens the camera to record the consent take; "later" closes the step. */
@RunWith(RobolectricTestRunner::class)
class FaceDetectedViewModelTest {

    private val navigated = ArrayList<NavDirections>()
    private var stops = 0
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
        override fun onStop() { stops++ }
    }

    private val view = object : FaceDetectedInput {
        val consent = PublishSubject.create<Any>()
        val later = PublishSubject.create<Any>()
        override fun captureEvents(): Observable<*> = consent
        override fun backEvents(): Observable<*> = later
        override fun renderViewState(viewState: FaceDetectedFullViewState) {}
        override fun setResult(result: Any) {}
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun consentOpensTheCameraForTheConsentTakeAndLaterCloses() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val presenter = FaceDetectedViewModel(navigator)
        presenter.attach(view)
        val scene = ObjectIdParcelable()

        view.consent.onNext(scene)
        val direction = navigated.single()
        assertEquals(ViewIds.action_faceDetectedFragment_to_cameraFragment, direction.actionId)
        val data = direction.arguments.getParcelable<CameraData>("data")!!
        assertTrue(data.consentVideo)
        assertEquals(scene, data.sceneId)

        view.later.onNext(Unit)
        assertEquals(1, stops)
    }
}
