package blog.selmetec.android.features.main.projects.dialog

import android.content.ComponentName
import android.os.Looper
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.injection.LayoutIds
import app.listitem.ListItemModel
import app.state2.ItemState
import blog.selmetec.android.Application
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The new-project dialog in the running app, over the main graph: "blank project" asks for the
 * orientation, and the picked one makes a project in the store that then opens in the editor.
 */
@RunWith(RobolectricTestRunner::class)
class NewProjectDialogTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    /** Stands for the fragment and dialog navigators: it keeps the back stack and shows nothing. */
    private class Recording(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    @Test
    fun blankProjectIsMadeInThePickedOrientationAndOpened() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "new-project-user", username = "ann", email = "ann@example.com")).blockingGet()
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main
        // The dialog's own controller is the main graph's (MainFragment's host is not in the build
        // yet), so the activity's root host steps aside.
        main.supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(null).commitNow()
        val dialog = NewProjectDialogFragment()
        dialog.showNow(main.supportFragmentManager, null)
        val nav = NavHostController(main).apply {
            navigatorProvider.addNavigator("fragment", Recording("fragment"))
            navigatorProvider.addNavigator("dialog", Recording("dialog"))
            setGraph(R.xml.main_graph)
            navigate(R.id.newProjectDialogFragment)
        }
        Navigation.setViewNavController(dialog.requireView(), nav)

        dialog.requireView().findViewById<android.view.View>(R.id.topLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.newProjectOptionsDialog, nav.currentDestination?.id)
        // The sheet answers under the request code the dialog reads (not the code's resource id).
        val requestCode = main.resources.getInteger(LayoutIds.newProjectRequestCode)
        assertEquals(requestCode, nav.currentBackStackEntry!!.arguments!!.getInt("request_id"))

        // The orientation sheet's answer, as it reaches the dialog.
        main.fragmentResultSubject.onNext(ItemState().apply {
            index = requestCode
            total = ItemState.stateIdle
            payload = ListItemModel(title = res.StringIds.landscape, icon = 0)
        })
        val end = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.id != R.id.projectFragment && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.projectFragment, nav.currentDestination?.id)
        val opened = nav.currentBackStackEntry!!.arguments!!.getParcelable<ObjectIdParcelable>("project_id")
        val stored = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
            .getProjects().blockingGet() as List<Project>
        assertEquals(Orientation.LANDSCAPE, stored.single { it.id == opened }.orientation)
    }
}
