package app.collaboration.sceneselect

import android.net.Uri
import androidx.navigation.NavController
import app.collaboration.testProject
import app.download.auth.ApiInterceptors
import app.download.auth.HttpClientFactory
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.selmetec.request.SearchUsersLiteRequest
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.ScenePermission
import blog.selmetec.data.common.ObjectIdParcelable
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData
import di2.ApiConfig
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import network.RetrofitApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import server.InviteEndpoints
import server.StandInServer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/** A member's scenes: those the member holds are preselected; taking one away updates the member's scenes and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class SceneSelectViewModelTest {

    private val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val server = StandInServer.start(InviteEndpoints().user("u-2", "ben@example.com", "Ben")).useAsAppServer()
    private var stops = 0

    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java), InvocationHandler { _, method, args ->
            calls += method.name + args.toList()
            answers.toMap()[method.name] ?: throw UnsupportedOperationException(method.name)
        }) as T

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

    private val view = object : SceneSelectView {
        val created = PublishSubject.create<Any>()
        val picks = PublishSubject.create<Any>()
        val done = PublishSubject.create<Any>()
        val states = java.util.concurrent.CopyOnWriteArrayList<SceneSelectFullViewState>()
        override fun onCreated(): Observable<*> = created
        override fun selectClicks(): Observable<Any> = done
        override fun inviteClicks(): Observable<Any> = picks
        override fun renderViewState(viewState: SceneSelectFullViewState) { states += viewState }
        override fun setResult(result: Any) {}
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun takingAwayAMembersSceneUpdatesTheMemberAndCloses() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val id = ObjectIdParcelable()
        val scenes = (1..2).map { n -> Scene.createEmptyScene(id).let { it.copy(position = n, permissions = listOf(ScenePermission(it.id, "ben@example.com", false))) } }
        val project = testProject(id, owner = "owner", users = listOf("owner", "ben@example.com"), scenes = scenes)
        val search = SearchUsersLiteRequest().apply {
            retrofitClient = RetrofitApiFactory(HttpClientFactory(ApiInterceptors(ApiConfig().version, RuntimeEnvironment.getApplication())),
                GsonConverterFactory.create(), ApiConfig().baseUrl)
        }
        val presenter = SceneSelectViewModel(fake<ProjectRepository>("getProjectById" to Single.just(project), "updateUserPermission" to Single.just(Unit)),
            search, navigator, fake<ProjectClient>("updateScene" to Observable.just(Unit), "updateSceneTags" to Observable.just(Unit)))
        presenter.attach(view)

        view.created.onNext(SceneSelectData(id, ProjectUser(id, "ben@example.com")))
        assertEquals(scenes.map { it.id }, view.states.last().selectedScenes)

        view.picks.onNext(view.states.last().items[1])
        view.done.onNext(Unit)
        val end = System.currentTimeMillis() + 5_000
        while (stops == 0 && System.currentTimeMillis() < end) Thread.sleep(20)

        assertEquals(listOf("getProjectById[$id]", "updateUserPermission[$id, [${scenes[0].id}], ben@example.com, false]",
            "updateScene[$id, ben@example.com, []]", "updateSceneTags[$id, ben@example.com, [${scenes[1].id}]]"), calls)
        assertEquals(1, stops)
    }
}
