package project

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.bottomsheet.BottomSheetOptionsDialogFullViewState
import app.project.actions.ProjectFragmentDirections
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment
import blog.selmetec.android.features.main.projects.logo.LogoFragment
import blog.selmetec.android.features.main.projects.music.SelectMusicFragment
import blog.selmetec.android.features.main.projects.projectsettings.ProjectSettingsFragment
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.OutputConfiguration
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundMusicEntity
import blog.selmetec.data.entity.resources.LogoEntity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screens the project editor leads to, in the running app: each is opened through the
 * editor's direction on the project graph and does its job on the stored project.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val database = MainAppDatabase.getInstance(app)
    private val projectId = ObjectIdParcelable()

    @After
    fun closeDatabase() {
        database.close()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Waits up to 10 s for the condition; returns whether it held (the app's threads answer late). */
    private fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) if (System.currentTimeMillis() < end) idle() else return false
        return true
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Opens a stored project (opener, one scene, closer) in the editor, as the projects tab does. */
    private fun openProject(): NavHostFragment {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        val opener = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER)
        val closer = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER)
        database.newProjectDao().insertProject(DBProjectNew(projectId, null, "", "Project", null, null, 0L, opener.id,
            closer.id, null, null, null, null, 0, false, 100, 100, 100, false, null, null, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        listOf(Scene.createEmptyScene(projectId).copy(name = "Intro"), opener, closer).forEach { scene ->
            database.newSceneDao().insertNewScene(DBSceneNew(scene), emptyList(), DBSceneOverlayNew(scene.sceneOverlay.id, scene.id,
                scene.sceneOverlay.overlayType), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        val main = StartApp.start().main
        val host = NavHostFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_tab_graph)
        graph.setStartDestination(graph.getAction(R.id.actionToProject)!!.destinationId)
        host.navController.setGraph(graph, bundleOf("project_id" to projectId, "title" to "Project"))
        idle()
        return host
    }

    private inline fun <reified T> NavHostFragment.awaitScreen(): T {
        await { childFragmentManager.fragments.lastOrNull() is T }
        return childFragmentManager.fragments.last() as T
    }

    /** The editor's settings direction, then a row of the settings (by its view id) clicked. */
    private fun openFromSettings(host: NavHostFragment, row: Int) {
        host.navController.navigate(ProjectFragmentDirections.actionProjectFragmentToProjectSettingsFragment(projectId))
        val settings = host.awaitScreen<ProjectSettingsFragment>()
        await { settings.presenter.getState().project != null }
        settings.requireView().findViewById<View>(row)!!.performClick()
    }

    @Test
    fun aResolutionChosenInTheProjectSettingsIsStored() {
        val host = openProject()
        host.navController.navigate(ProjectFragmentDirections.actionProjectFragmentToProjectSettingsFragment(projectId))
        val settings = host.awaitScreen<ProjectSettingsFragment>()
        await { settings.presenter.getState().project != null }
        settings.requireView().findViewById<View>(R.id.settingsContent)!!.performClick()
        val sheet = host.awaitScreen<BottomSheetOptionsDialogFragment>()
        await { (sheet.stateHolder.state.get() as? BottomSheetOptionsDialogFullViewState)?.items?.isNotEmpty() == true }
        val format = (sheet.stateHolder.state.get() as BottomSheetOptionsDialogFullViewState).items.last()
        @Suppress("UNCHECKED_CAST")
        (sheet.events() as PublishSubject<Any>).onNext(format)
        val chosen = (format.parcelableData as OutputConfiguration).let { Configuration(it.width, it.height) }
        await { settings.presenter.getState().project?.configuration == chosen }
        assertEquals(chosen, settings.presenter.getState().project?.configuration)
    }

    @Test
    fun theDisclaimerConfirmedWithANameIsStoredWithTheProject() {
        val host = openProject()
        host.navController.navigate(ProjectFragmentDirections.toDisclaimer(R.integer.disclaimerDialog,
            DisclaimerData(projectId, DisclaimerEntity("Your name", "en", "I agree to be filmed.", ""))))
        val dialog = host.awaitScreen<DisclaimerDialogFragment>()
        await { dialog.presenter.getState().projectId != null }
        (dialog.requireView() as ViewGroup).run {
            (getChildAt(1) as EditText).setText("Ann")
            idle()
            getChildAt(2).performClick()
        }
        await { database.newProjectDao().getProjectById(projectId).project.disclaimer != null }
        val stored = database.newProjectDao().getProjectById(projectId).project.disclaimer!!
        assertEquals(listOf("Ann", "I agree to be filmed.", "en"), listOf(stored.disclaimerAttribute, stored.disclaimerText, stored.language))
    }

    @Test
    fun aLogoPickedFromTheProjectSettingsBecomesTheProjectsLogoAndATapAgainRemovesIt() {
        database.logoDao().insertAllLogos(listOf(LogoEntity("l1", "https://logos/l1.png", "", null, Orientation.LANDSCAPE, "", false, null)))
        val host = openProject()
        openFromSettings(host, R.id.secondaryRowLayout)
        val logos = host.awaitScreen<LogoFragment>()
        // The resource sync the main screen starts may replace ours with the company's logos: any listed one is picked.
        await { logos.presenter.getState().logos.isNotEmpty() }
        val logo = logos.presenter.getState().logos.first()
        fun storedLogo() = database.newProjectDao().getProjectById(projectId).project.selectedLogoId
        logos.logosAdapter.openSubject().onNext(logo)
        assertTrue(await { storedLogo() == logo.asset.id })
        // The picked logo tapped again: the project is stored without a logo.
        logos.logosAdapter.resultSubject().onNext(Unit)
        assertTrue(await { storedLogo() == null })
    }

    @Test
    fun aTrackPickedInTheMusicListIsStoredWithTheProject() {
        database.musicDao().insertMusicList(listOf(BackgroundMusicEntity("m1", "Calm", "https://music/calm.mp3", null, 1, 10, null, null)))
        val host = openProject()
        openFromSettings(host, R.id.primaryRowLayout)
        val music = host.awaitScreen<SelectMusicFragment>()
        await { music.presenter.getState().music.any { it.music.name == "Calm" } }
        val calm = music.presenter.getState().music.single { it.music.name == "Calm" }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(calm.music.asset!!.localPath), ShadowMediaPlayer.MediaInfo(10, 0))
        music.musicAdapter.getSubject().onNext(calm)
        // The repository stores the pick in the project's sound column.
        assertTrue(await { database.newProjectDao().getProjectById(projectId).project.templateDefaultSoundId == calm.music.asset!!.id })
    }
}
