package app.fenvotra

import blog.storybox.android.features.main.projects.project.ProjectFragment
import android.media.MediaFormat
import android.os.Bundle
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FenvoTraBinding
import app.databinding.LutBinding
import app.feed.ItemAdapter
import app.feed.LutItem
import blog.selmetec.data.entity.resources.LutEntity
import app.scene2.SceneVideoAdapter
import app.scene2.SceneVideoModel
import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment
import androidx.navigation.fragment.NavHostFragment
import blog.selmetec.android.R
import blog.selmetec.android.ui.trim.VideoTrimRangeSelectView
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.scene.SceneType
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/** Hosts the screens in the app's activity component, with a toolbar for their menus, as MainActivity does. */
class SceneEditorHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = components.generatedComponent()
    val toolbar by lazy { Toolbar(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentView(toolbar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setSupportActionBar(toolbar)
    }
}

/**
 * A scene of a stored project, with one recorded take of 10 s, is edited on the scene editor's
 * screens through the app's component and database.
 */
@RunWith(RobolectricTestRunner::class)
class SceneEditorTest {

    private val activity = Robolectric.buildActivity(SceneEditorHostActivity::class.java).setup().visible().get()
    private val database = MainAppDatabase.getInstance(RuntimeEnvironment.getApplication())
    private val projectId = ObjectIdParcelable()
    private val scene = Scene.createEmptyScene(projectId).copy(name = "Interview")

    /** A stored project as the app makes one: an opener, the scene and a closer. */
    init {
        val opener = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER)
        val closer = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER)
        database.newProjectDao().insertProject(DBProjectNew(projectId, null, "", "Project", null, null, 0L, opener.id,
            closer.id, null, null, null, null, 0, false, 100, 100, 100, false, null, null, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        val file = File(RuntimeEnvironment.getApplication().filesDir, "take.mp4").apply { writeBytes(ByteArray(16)) }
        // The take's video as the device's extractor reads it: one video track of 10 s.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), MediaFormat.createVideoFormat("video/avc", 1280, 720)
            .apply { setLong(MediaFormat.KEY_DURATION, 10_000_000) }, ByteArray(16))
        val metadata = DBAssetMetadata(UUID.randomUUID(), duration = 10_000_000)
        val asset = DBAsset(UUID.randomUUID(), localPath = file.path, downloadStatusType = SyncStatusType.COMPLETED, metadataId = metadata.id)
        database.newSceneDao().insertNewScene(DBSceneNew(scene).copy(selectedTakeId = "take"),
            listOf(DBSceneContent("take", scene.id, asset.id, 0, 0, 0, false)),
            DBSceneOverlayNew(scene.sceneOverlay.id, scene.id, scene.sceneOverlay.overlayType),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), listOf(asset), listOf(metadata))
        listOf(opener, closer).forEach {
            database.newSceneDao().insertNewScene(DBSceneNew(it), emptyList(), DBSceneOverlayNew(it.sceneOverlay.id, it.id, it.sceneOverlay.overlayType),
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
    }

    @After
    fun closeDatabase() {
        database.close()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    /** Opens the project in its editor (the project graph's start), then the scene the way a tap on it does. */
    private fun openScene(): NavHostFragment {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.setGraph(R.xml.project_graph, bundleOf("project_id" to projectId, "title" to "Project"))
        idle()
        (host.shown as ProjectFragment).scenesAdapter.getTapSubject().onNext(scene)
        idle()
        return host
    }

    private val NavHostFragment.shown: Fragment get() = childFragmentManager.primaryNavigationFragment!!

    private fun NavHostFragment.editor(): FenvoTraBinding = DataBindingUtil.getBinding(shown.requireView())!!

    @Test
    fun aSceneOpensFromItsProjectWithItsTakesOnTheTimeline() {
        val host = openScene()
        val takes = host.editor().trackList.adapter as SceneVideoAdapter
        assertEquals(listOf("take" to true), takes.items.map { (it as SceneVideoModel).sceneContent.id to it.selected })
        host.editor().trimVideo.performClick()
        idle()
        assertEquals(TrimFragment::class.java, host.shown.javaClass)
    }

    @Test
    fun theRecordButtonOpensTheCameraCheckForTheScene() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permission.RxPermissionGroups.scenePermissions().toTypedArray())
        val host = openScene()
        host.editor().recordFab.performClick()
        idle()
        val check = host.shown as blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment
        assertEquals(scene.id, (check.requireArguments().getParcelable<android.os.Parcelable>("data")
            as blog.selmetec.android.features.main.projects.camera.CameraData).sceneId)
    }

    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(type) }

    private inline fun <reified T : View> View.find(): T = find(T::class.java)!!

    private fun storedTake() = database.newSceneDao().getSceneById(scene.id)!!.takes.single().sceneContent

    @Test
    fun aTakeIsTrimmedToTheRangeChosen() {
        val host = openScene()
        host.editor().trimVideo.performClick()
        idle()
        val trim = host.shown
        val range = trim.requireView().find<VideoTrimRangeSelectView>()
        range.leftTrimChanged.onNext(2_000_000)
        range.rightTrimChanged.onNext(7_000_000)
        idle()
        activity.toolbar.menu.performIdentifierAction(R.id.cut_action, 0)
        idle()
        // The end is also kept as what was cut from the take's end (10 s - 7 s).
        val take = storedTake()
        assertEquals(listOf(2_000_000L, 7_000_000L, 3_000_000L), listOf(take.startAt, take.endAt, take.endAtRelativeToDuration))
    }

    @Test
    fun aLutPickedOnTheLutScreenIsAppliedToTheScene() {
        database.lutDao().insertAllLuts(listOf(LutEntity("warm tones", "warm", "Warm", "https://luts.example/warm.png", null)))
        val host = openScene()
        host.editor().lut.performClick()
        idle()
        val luts = DataBindingUtil.getBinding<LutBinding>(host.shown.requireView())!!.lutList
        // The first row is "no filter", then the company's LUTs.
        assertEquals(listOf(null, "Warm"), (luts.adapter as ItemAdapter).items.map { (it as LutItem).lut?.name })
        luts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.toolbar.menu.performIdentifierAction(R.id.lut_menu_action, 0)
        idle()
        assertEquals("warm", database.newSceneDao().getSceneById(scene.id).lut?.lutOverlay?.lutId)
    }
}
