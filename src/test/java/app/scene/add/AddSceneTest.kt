package app.scene.add

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import blog.selmetec.android.R
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import blog.selmetec.android.features.main.projects.addscene.blankscene.NewBlankSceneFragment
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import androidx.recyclerview.widget.RecyclerView
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData
import blog.selmetec.data.database.dao.backgroundcolors.DBBackgroundColor
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundImageEntity
import blog.selmetec.data.entity.resources.BackgroundVideoEntity
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Hosts the screens in the app's activity component, as MainActivity does. MainActivity itself
 * cannot start yet: its first screen, the splash, is not injectable until the start part lands.
 */
class SceneHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = components.generatedComponent()
}

/**
 * Each kind of scene is added to a project through the app's own screens, component and database,
 * and appears among the project's scenes.
 */
@RunWith(RobolectricTestRunner::class)
class AddSceneTest {

    private val activity = Robolectric.buildActivity(SceneHostActivity::class.java).setup().get()
    private val database = MainAppDatabase.getInstance(RuntimeEnvironment.getApplication())
    private val dao = database.newSceneDao()
    private val projectId = ObjectIdParcelable().also {
        database.newProjectDao().insertProject(DBProjectNew(it, null, "", "Project", null, null, 0L, ObjectIdParcelable(),
            ObjectIdParcelable(), null, null, null, null, 0, false, 100, 100, 100, false, null, null, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    }

    private fun storeScene(scene: Scene) = scene.also {
        dao.insertNewScene(DBSceneNew(it), emptyList(), DBSceneOverlayNew(it.sceneOverlay.id, it.id, it.sceneOverlay.overlayType),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    }

    /** A project with one scene in the app's database; the new scene goes after it. */
    private val first = storeScene(Scene.createEmptyScene(projectId).copy(name = "First"))

    /** Opens a destination of the project graph, as the project editor's global actions do. */
    private fun open(destination: Int, args: android.os.Bundle = bundleOf("previousScene" to first)): View {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.project_graph).apply { setStartDestination(destination) }
        host.navController.setGraph(graph, args)
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    /** The app keeps one database per process; the next test class gets a fresh one. */
    @After
    fun closeDatabase() {
        database.close()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun sceneNames(): List<String> =
        dao.getScenesByProjectId(projectId).sortedBy { it.position }.map { it.name }

    @Test
    fun aBlankSceneIsAddedAfterTheSceneItWasOpenedFrom() {
        // The scenes after the one the screen was opened from move down one place.
        storeScene(Scene.createEmptyScene(projectId).copy(name = "Second", position = 1))
        val form = (open(R.id.newBlankSceneFragment) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(NewBlankSceneFragment::class.java, activity.supportFragmentManager.fragments.last()
            .childFragmentManager.primaryNavigationFragment!!.javaClass)
        (form.getChildAt(5) as EditText).setText("Interview")
        idle()
        form.findViewById<Button>(R.id.button)!!.performClick()
        idle()
        assertEquals(listOf("First", "Interview", "Second"), sceneNames())
    }

    @Test
    fun aProjectWithANewlyAddedSceneStillLoadsForItsUser() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPointAccessors.fromApplication(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "scene-user", username = "ann", email = "ann@example.com")).blockingGet()
        val projects = EntryPointAccessors.fromApplication(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
        val created = projects.createProject(Orientation.LANDSCAPE).blockingGet() as Project
        val form = (open(R.id.newBlankSceneFragment, bundleOf("previousScene" to created.opener)) as ViewGroup).getChildAt(0) as ViewGroup
        (form.getChildAt(5) as EditText).setText("Interview")
        idle()
        form.findViewById<Button>(R.id.button)!!.performClick()
        idle()
        assertEquals(listOf("Interview"), (projects.getProjects().blockingGet() as List<Project>).single().scenes.map { it.name })
    }

    @Test
    fun aColourSceneIsAddedWithTheColourPicked() {
        database.backgroundColorsDao().insertBackgroundColors(DBBackgroundColor("#336699", "blue")).blockingGet()
        val screen = open(R.id.backgroundColorFragment, bundleOf("data" to BackgroundColorData(first, Orientation.LANDSCAPE, false)))
        screen.findViewById<RecyclerView>(R.id.colorList)!!.getChildAt(0).performClick()
        val form = (screen as ViewGroup).getChildAt(0) as ViewGroup
        (form.getChildAt(2) as EditText).setText("Sunset")
        idle()
        (form.getChildAt(3) as Button).performClick()
        idle()
        assertEquals(listOf("First", "Sunset"), sceneNames())
    }

    @Test
    fun anImageSceneIsAddedWithTheImagePickedAsItsTake() {
        database.backgroundImageDao().insertAllBackgroundImages(listOf(
            BackgroundImageEntity(null, "beach", "Beach", Orientation.LANDSCAPE, "https://images.test/beach.jpg", null)))
        val screen = open(R.id.backgroundImageFragment, bundleOf("data" to BackgroundImageData(first, Orientation.LANDSCAPE, false)))
        screen.findViewById<RecyclerView>(R.id.imageList)!!.getChildAt(0).performClick()
        val form = (screen as ViewGroup).getChildAt(0) as ViewGroup
        (form.getChildAt(2) as EditText).setText("Beach")
        idle()
        (form.getChildAt(3) as Button).performClick()
        idle()
        assertEquals(listOf("First", "Beach"), sceneNames())
        val added = dao.getScenesByProjectId(projectId).single { it.name == "Beach" }
        assertEquals("https://images.test/beach.jpg", Scene(dao.getSceneById(added.id)).selectedTake?.content?.remoteUrl)
    }

    @Test
    fun aVideoSceneIsAddedWithTheVideoPickedAsItsTake() {
        database.backgroundVideoDao().insertAllBackgroundVideos(listOf(
            BackgroundVideoEntity(null, "waves", "Waves", Orientation.LANDSCAPE, "https://videos.test/waves.mp4", null)))
        val screen = open(R.id.backgroundVideoFragment, bundleOf("data" to BackgroundVideoData(first, Orientation.LANDSCAPE, false)))
        screen.findViewById<RecyclerView>(R.id.contentList)!!.getChildAt(0).performClick()
        val form = (screen as ViewGroup).getChildAt(0) as ViewGroup
        (form.getChildAt(1) as EditText).setText("Waves")
        idle()
        (form.getChildAt(2) as Button).performClick()
        idle()
        assertEquals(listOf("First", "Waves"), sceneNames())
    }

    @Test
    fun updatingASceneMakesThePickedImageItsTakeInsteadOfAddingAScene() {
        database.backgroundImageDao().insertAllBackgroundImages(listOf(
            BackgroundImageEntity(null, "hills", "Hills", Orientation.LANDSCAPE, "https://images.test/hills.jpg", null)))
        val screen = open(R.id.backgroundImageFragment, bundleOf("data" to BackgroundImageData(first, Orientation.LANDSCAPE, true)))
        screen.findViewById<RecyclerView>(R.id.imageList)!!.getChildAt(0).performClick()
        idle()
        (((screen as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(3) as Button).performClick()
        idle()
        assertEquals(listOf("First"), sceneNames())
        assertEquals("https://images.test/hills.jpg", Scene(dao.getSceneById(first.id)).selectedTake?.content?.remoteUrl)
    }
}
