package app.collaboration

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.collaborators.UserItemModel.Role
import app.injection.ViewIds
import app.navigation.ProjectActions
import app.project.data.ProjectRepository
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.common.ObjectIdParcelable
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData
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
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/** The users of a project: owner first, then admins and collaborators; picking one opens the scene select for that user. */
@RunWith(RobolectricTestRunner::class)
class CollaborationPresenterTest {

    private val navigated = ArrayList<NavDirections>()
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

    private val view = object : UsersViewModel {
        val created = PublishSubject.create<Any>()
        val selections = PublishSubject.create<Any>()
        val states = ArrayList<UsersFullViewState>()
        override fun onCreated(): Observable<*> = created
        override fun getUserList(): Observable<*> = Observable.never<Any>()
        override fun getUserSelections(): Observable<*> = selections
        override fun renderViewState(viewState: UsersFullViewState) { states += viewState }
        override fun setResult(result: Any) {}
    }

    private fun project(id: ObjectIdParcelable) = testProject(id, owner = "owner", users = listOf("owner", "anna", "ben"), admins = listOf("anna"))

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun usersAreListedByRoleAndAPickOpensTheSceneSelect() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val id = ObjectIdParcelable()
        val repository = Proxy.newProxyInstance(ProjectRepository::class.java.classLoader, arrayOf(ProjectRepository::class.java),
            InvocationHandler { _, method, args ->
                if (method.name == "getProjectById" && args[0] == id) Single.just(project(id)) else throw UnsupportedOperationException(method.name)
            }) as ProjectRepository
        CollaborationPresenter(repository, navigator).attach(view)

        view.created.onNext(id)
        val items = view.states.last().items
        assertEquals(listOf(Role.OWNER to "owner", Role.ADMIN to "anna", Role.COLLABORATOR to "ben"), items.map { it.role to it.user })

        view.selections.onNext(items[2])
        val direction = navigated.single()
        assertEquals(ViewIds.actionUsersFragmentToSceneSelectFragment, direction.actionId)
        assertEquals(SceneSelectData(id, ProjectUser(id, "ben")), direction.arguments.getParcelable<SceneSelectData>("data"))
    }
}
