/*
 * Robolectric tests that drive the project editor through taps and wait for the result. Each test
 * signs in with a seeded project and opens the editor. It then taps a view inside a scene-list
 * row, or an entry in a scene's options sheet. Finally it polls until the stored project and the
 * editor presenter's state both show the change. `rowOf` finds adapter rows by a model predicate,
 * and `rows` walks a view tree to collect data-bound option rows.
 */
package project

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.CardPreviewBinding
import app.databinding.ProjectImageBinding
import app.databinding.SelectableItemBaseBinding
import app.scene.list.SceneAdapter
import app.scene.model.AudioOverlayModel
import app.scene.model.SceneModel
import blog.selmetec.android.R
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.storybox.android.features.main.projects.project.ProjectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import project.EditorStart.row
import project.EditorStart.until
import project.EditorStart.views
import java.io.File
import java.util.UUID

/**
 * The project editor's toggles from the app's start (signed in, projects tab, a tap on the project):
 * the voice-over row's icon and a scene's sound (its options sheet), each stored with the project.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTogglesTest {

    /**
     * Runs after every test, so each test starts from a fresh app start.
     */
    @After
    fun close() = EditorStart.close()

    /**
     * A getter rather than a stored value, so it resolves the database against the current
     * `EditorStart.app` at each use.
     */
    private val database get() = MainAppDatabase.getInstance(EditorStart.app)

    /**
     * Waits until the adapter holds a matching item. It then takes the first match's index and
     * returns that row's item view through `row`.
     */
    private fun ProjectFragment.rowOf(item: (Any) -> Boolean): View {
        val list = views().projectList
        // The adapter's items are read again after the wait, so the index matches the list as it
        // is now.
        until { (list.adapter as SceneAdapter).items.any(item) }
        return list.row((list.adapter as SceneAdapter).items.indexOfFirst(item)).itemView
    }

    @Test
    fun theVoiceOverRowsIconMutesTheVoiceOverAndASecondTapTurnsItBackOn() {
        val project = EditorStart.signInWithProject("Intro")
        // The audio asset points at a 10-byte file written into the app's files directory.
        val audio = Asset(UUID.randomUUID(), AssetType.AUDIO, AssetStatus.ACTIVE, SyncStatusType.COMPLETED, SyncStatusType.NONE, 0.0, 0.0,
            File(EditorStart.app.filesDir, "voice.aac").apply { writeBytes(ByteArray(10)) }.path, "https://example.com/voice.aac", UrlType.URL,
            null, emptyList(), null)
        // The overlay is saved through the DAO before the editor opens, so the editor loads it
        // with the project.
        database.newProjectDao().saveAudioOverlays(project.id, listOf(AudioOverlay("voice-1", project.id, audio, 0, false, false)))
        val editor = EditorStart.openFromStart()
        // Fetches the project with `blockingGet` on every call, so each poll sees the latest
        // write.
        fun stored() = (EditorStart.projects.getProjectById(project.id).blockingGet() as Project).audioOverlayEnabled
        // A lambda rather than a value: each tap looks up the row and its binding again, as they
        // are bound at that moment.
        val icon = { DataBindingUtil.getBinding<ProjectImageBinding>(editor.rowOf { it is AudioOverlayModel && it.hasAudioOverlay })!!.imageView }

        tapShown(icon())
        // Waits for both the store and the presenter, so the second tap starts from a settled
        // state rather than the old one.
        until { !stored() && editor.presenter.getState().project?.audioOverlayEnabled == false }
        tapShown(icon())
        until { stored() && editor.presenter.getState().project?.audioOverlayEnabled == true }
    }

    @Test
    fun aScenesSoundIsTurnedOnFromItsOptions() {
        val project = EditorStart.signInWithProject("Intro")
        val editor = EditorStart.openFromStart()
        // The scene's options sheet (a new scene has no sound): the user taps "Unmute".
        editor.tapSceneOption(project.scenes[0].id, R.string.unmute)

        // The sound flag is checked both in the scene DAO and in the presenter's first scene.
        until { database.newSceneDao().getSceneById(project.scenes[0].id).scene.soundEnabled && editor.presenter.getState().project!!.scenes[0].soundEnabled }
    }

    @Test
    fun aSceneIsDeletedFromItsOptions() {
        val project = EditorStart.signInWithProject("Intro", "Outro")
        val editor = EditorStart.openFromStart()
        editor.tapSceneOption(project.scenes[0].id, R.string.deleteScene)

        // The deletion has to reach the presenter first; the repository read below then confirms
        // it was stored.
        until { editor.presenter.getState().project!!.scenes.map { it.name } == listOf("Outro") }
        assertEquals(listOf("Outro"), (EditorStart.projects.getProjectById(project.id).blockingGet() as Project).scenes.map { it.name })
    }

    /** The scene's options button tapped, then the sheet's row showing [label]. */
    private fun ProjectFragment.tapSceneOption(sceneId: ObjectIdParcelable, label: Int) {
        // A click on the scene card's preview image is what opens that scene's options sheet.
        DataBindingUtil.getBinding<CardPreviewBinding>(rowOf { it is SceneModel && it.scene.id == sceneId })!!.previewImage.performClick()
        // The sheet is looked up among the host fragment's children, not the editor's.
        val host = EditorStart.host.childFragmentManager
        // Waiting until the sheet is resumed means its view exists before it is searched.
        until { host.fragments.any { it is BottomSheetOptionsDialogFragment && it.isResumed } }
        // `single()` throws if no sheet, or more than one, is found.
        val sheet = host.fragments.filterIsInstance<BottomSheetOptionsDialogFragment>().single()
        val text = EditorStart.app.getString(label)
        // Lays out the sheet again and collects its rows on each call, because the list rows only
        // appear after layout. Rows are matched by their label text.
        val row = { sheet.requireView().laidOut().rows().singleOrNull { it.label.text.toString() == text } }
        until { row() != null }
        row()!!.container.performClick()
    }

    /** The sheet's lists laid out (they have no size of their own here). */
    private fun View.laidOut(): View = apply { measure(0, 0); layout(0, 0, 720, 1280) }

    /**
     * Depth-first and pre-order: the view itself comes first, then each child's rows in order.
     * Views whose binding is not a `SelectableItemBaseBinding` add nothing but are still descended
     * into.
     */
    private fun View.rows(): List<SelectableItemBaseBinding> =
        listOfNotNull(DataBindingUtil.getBinding<ViewDataBinding>(this) as? SelectableItemBaseBinding) +
            ((this as? ViewGroup)?.children?.flatMap { it.rows() }?.toList() ?: emptyList())
}
