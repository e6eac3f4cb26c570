package app.ui.virtualbackground

import android.net.Uri
import androidx.navigation.NavController
import app.background.list.VirtualBackgroundModel
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.scene.SceneRepository2
import backgrounds.VirtualBackgroundRepository
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.VirtualBackground
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.virtualbackground.DBVirtualBackground
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackground as StoredBackground

/** Picking a virtual background: the scene's stored choice is listed, a pick is saved to the scene and handed back. */
@RunWith(RobolectricTestRunner::class)
class VirtualBackgroundViewModelTest {

    private val calls = ArrayList<String>()

    /** An interface whose named methods answer as given and log their call; any other call fails. */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java), InvocationHandler { _, method, args ->
            val answer = answers.toMap()[method.name] ?: throw UnsupportedOperationException(method.name)
            calls += method.name + (args?.toList() ?: emptyList<Any?>())
            answer(args ?: emptyArray())
        }) as T

    private var stops = 0
    private val navigator = object : ProjectActions {
        override fun getState(): NavController = throw UnsupportedOperationException()
        override fun openUri(uri: Uri) {}
        override fun hideStep(step: Int) {}
        override fun showStep(step: Int) {}
        override fun setTitle(title: String) {}
        override fun getEvents(): NavController = throw UnsupportedOperationException()
        override fun setProgress(progress: Int) {}
        override fun selectItem(id: Int) {}
        override fun showMessage(message: String) {}
        override fun onStart() {}
        override fun onStop() { stops++ }
    }

    private val view = object : LifecycleEvents {
        val created = PublishSubject.create<Any>()
        val picks = PublishSubject.create<Any>()
        val states = ArrayList<VirtualBackgroundFullViewState>()
        val results = ArrayList<Any>()
        override fun onCreated(): Observable<*> = created
        override fun getEvents(): Observable<*> = picks
        override fun renderViewState(viewState: VirtualBackgroundFullViewState) { states += viewState }
        override fun setResult(result: Any) { results += result }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun storedBackgroundsAreListedAndAPickIsSavedToTheScene() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val scene = Scene.createEmptyScene(ObjectIdParcelable())
        val dao = fake<VirtualBackgroundDao>("getAll" to { _ ->
            Single.just(listOf(StoredBackground(DBVirtualBackground("vb1", "Beach", null, Orientation.PORTRAIT), null)))
        })
        val scenes = fake<SceneRepository2>("getSceneById" to { _ -> Single.just(scene) },
            "updateVirtualBackground" to { _ -> Single.just(Unit) })
        val client = fake<ProjectClient>("unlockProject" to { _ -> Observable.just(true) })
        val presenter = VirtualBackgroundViewModel(scenes, navigator, client, VirtualBackgroundRepository(dao))
        presenter.attach(view)

        view.created.onNext(VirtualBackgroundData(scene.id, Orientation.PORTRAIT))
        assertEquals(listOf(null, "Beach"), view.states.last().virtualBackgrounds.map { it.background?.name })

        val asset = Asset.createEmptyAsset(AssetType.IMAGE)
        view.picks.onNext(VirtualBackgroundModel(VirtualBackground("vb1", "Beach", null, Orientation.PORTRAIT, asset), false))
        assertEquals(listOf("getAll[PORTRAIT]", "getSceneById[${scene.id}]",
            "updateVirtualBackground[${scene.id}, $asset, Beach, vb1]", "unlockProject[${scene.id}]"), calls)
        assertEquals(listOf<Any>(asset), view.results)
        assertEquals(1, stops)
    }
}
