package editor.scene

import android.graphics.Color
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FenvoTraBinding
import app.databinding.OverlayFragmentBinding
import app.fenvotra.SceneEditorHostActivity
import blog.selmetec.android.R
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.database.dao.textcolors.DBTextColor
import blog.selmetec.data.entity.resources.SymbolEntity
import blog.selmetec.data.entity.resources.TeldeDexEntity
import blog.selmetec.data.entity.resources.UserFontEntity
import android.widget.EditText
import android.content.ComponentName
import androidx.appcompat.app.AppCompatActivity
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import androidx.core.view.children
import app.databinding.TeldeDexEditBinding
import java.io.File
import blog.storybox.android.features.main.projects.overlay.OverlayFragment
import blog.storybox.android.features.main.projects.project.ProjectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The overlay editor of a stored project's scene, opened from the scene editor through the project graph. */
@RunWith(RobolectricTestRunner::class)
class OverlayEditorTest {

    private val activity by lazy { Robolectric.buildActivity(SceneEditorHostActivity::class.java).setup().visible().get() }
    private val database = MainAppDatabase.getInstance(RuntimeEnvironment.getApplication())
    private val projectId = ObjectIdParcelable()
    private val scene = Scene.createEmptyScene(projectId).copy(name = "Interview")

    init {
        val opener = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER)
        val closer = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER)
        database.newProjectDao().insertProject(DBProjectNew(projectId, null, "", "Project", null, null, 0L, opener.id,
            closer.id, null, null, null, null, 0, false, 100, 100, 100, false, null, Orientation.LANDSCAPE, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        listOf(scene, opener, closer).forEach {
            database.newSceneDao().insertNewScene(DBSceneNew(it), emptyList(), DBSceneOverlayNew(it.sceneOverlay.id, it.id, it.sceneOverlay.overlayType),
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        // The company's fonts and text colours, as the resource sync stores them.
        database.fontsDao().insertAllFonts(listOf(UserFontEntity("sans", "Sans", null, null), UserFontEntity("serif", "Serif", null, null)))
        database.textColorDao().insertTextColors(DBTextColor("#FFFFFF", "white"), DBTextColor("#FF0000", "red")).blockingGet()
    }

    @After
    fun closeDatabase() {
        database.close()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    private val NavHostFragment.shown: Fragment get() = childFragmentManager.primaryNavigationFragment!!

    /** The project's editor, then the scene (as a tap on it), then the scene editor's overlay button. */
    private fun openOverlays(activity: AppCompatActivity = this.activity): Pair<NavHostFragment, OverlayFragmentBinding> {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.setGraph(R.xml.project_graph, bundleOf("project_id" to projectId, "title" to "Project"))
        idle()
        (host.shown as ProjectFragment).scenesAdapter.getTapSubject().onNext(scene)
        idle()
        DataBindingUtil.getBinding<FenvoTraBinding>(host.shown.requireView())!!.overlay.performClick()
        idle()
        assertEquals(OverlayFragment::class.java, host.shown.javaClass)
        return host to DataBindingUtil.getBinding(host.shown.requireView())!!
    }

    private fun RecyclerView.clickRow(position: Int) {
        measure(0, 0); layout(0, 0, 1000, 200)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun storedTextOverlays() = database.newSceneDao().getSceneById(scene.id).sceneOverlay.textOverlay

    @Test
    fun aTextOverlayIsAddedInTheFontAndColourChosen() {
        val (_, overlay) = openOverlays()
        overlay.textRadio.performClick()
        overlay.saveButton.performClick()
        idle()
        overlay.filtersList.clickRow(1)
        overlay.rotateButton.performClick()
        idle()
        overlay.previewList.clickRow(1)
        activity.toolbar.menu.performIdentifierAction(R.id.subjectView, 0)
        idle()
        val text = storedTextOverlays().single()
        assertEquals("serif" to Color.RED, text.font?.dbFont?.id to text.textOverlay.textColor)
    }

    @Test
    fun aLowerThirdIsAddedAndItsTextEditedInItsDialog() {
        database.teldeDexDao().insertAllLowerThirds(listOf(TeldeDexEntity(null, "name-tag", "Name tag", null, "ACTIVE", "https://lt.example/name.json", null)))
        // The lower third's animation as downloaded: one text layer holding "Name".
        File(database.teldeDexDao().getLowerThirds().blockingGet().single().asset!!.asset.localPath!!).apply { parentFile!!.mkdirs() }.writeText(
            """{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":1920,"h":1080,"assets":[],"layers":[{"ind":1,"ty":5,"ks":{},"ip":0,"op":60,"st":0,""" +
                """"t":{"d":{"k":[{"s":{"s":40,"f":"Sans","t":"Name","j":0,"tr":0,"lh":48,"ls":0,"fc":[1,1,1]},"t":0}]},"p":{},"m":{"g":1,"a":{"a":0,"k":[0,0]}},"a":[]}}]}""")
        // The dialog hands its lower third back through the app's activity, so this runs in the app as started, signed in.
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "lt-user", username = "ann", email = "ann@example.com")).blockingGet()
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val (host, overlay) = openOverlays(StartApp.start().main)
        overlay.stickerRadio.performClick()
        idle()
        overlay.stickerList.clickRow(0)
        overlay.shapeList.clickRow(0)
        // The timeline row's edit button opens the lower third's dialog with its text lines.
        overlay.shapeList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.edit)!!.performClick()
        idle()
        val dialog = host.childFragmentManager.fragments.last()
        val lines = DataBindingUtil.getBinding<TeldeDexEditBinding>(dialog.requireView())!!
        (lines.scrollView.children.single() as EditText).setText("Ada Lovelace")
        Thread.sleep(600)
        idle()
        lines.save.performClick()
        idle()
        assertEquals(listOf("Ada Lovelace"), (host.shown as OverlayFragment).presenter.getState().teldeDexOverlays.single().text)
    }

    @Test
    fun aSymbolIsAddedToTheScene() {
        database.symbolDao().insertAllList(listOf(SymbolEntity("star", "https://symbols.example/star", "Star", null, "https://symbols.example/star.png", "https://symbols.example/star.png")))
        val (_, overlay) = openOverlays()
        overlay.drawRadio.performClick()
        idle()
        overlay.drawList.clickRow(0)
        activity.toolbar.menu.performIdentifierAction(R.id.subjectView, 0)
        idle()
        assertEquals(listOf("Star"), database.newSceneDao().getSceneById(scene.id).sceneOverlay.symbolOverlay.map { it.symbolOverlay.name })
    }

    @Test
    fun textTypedOnTheSceneIsStored() {
        // The canvas tags its text views with their overlays; the screen reads those tags back.
        val (_, overlay) = openOverlays()
        overlay.textRadio.performClick()
        overlay.saveButton.performClick()
        idle()
        (overlay.overlayFrame.children.single() as EditText).setText("Welcome")
        Thread.sleep(600)
        idle()
        activity.toolbar.menu.performIdentifierAction(R.id.subjectView, 0)
        idle()
        assertEquals("Welcome", storedTextOverlays().single().textOverlay.text)
    }
}
