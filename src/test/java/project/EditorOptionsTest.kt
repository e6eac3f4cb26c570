/*
 * Starts from a stored project, opens the editor and checks two option sheets. Tapping share on a
 * project whose stored previous duration differs must show a notice instead of the render preview.
 * A transition row's Add scene must open the bottom sheet of scene options. Each wait goes through
 * EditorStart.until, which throws after 1000 looper rounds, about twenty seconds.
 */
package project

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.SceneActionItemBinding
import app.scene.list.SceneAdapter
import app.scene.model.SceneActionModel
import blog.selmetec.android.R
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import project.EditorStart.row
import project.EditorStart.screen
import project.EditorStart.until
import project.EditorStart.views
import java.io.File
import java.util.UUID

/**
 * The project editor's option sheets from the app's start (signed in, projects tab, a tap on the project): the share
 * icon's notice when the voice-over no longer fits, and a transition row's "Add scene".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorOptionsTest {

    @After
    fun close() = EditorStart.close()

    /**
     * This is a getter, so each use fetches the current instance, which close clears after every
     * test.
     */
    private val database get() = MainAppDatabase.getInstance(EditorStart.app)

    @Test
    fun aProjectWhoseLengthChangedSinceItsVoiceOverOpensTheNoticeInsteadOfTheRenderPreview() {
        // One scene, Intro, whose selected take is a 30-frame video at 30 frames a second, about
        // one second long.
        val project = EditorStart.signInWithRenderableProject("Launch film")
        // The voice-over asset points to a ten-byte file in the app's files directory and has a
        // completed sync status.
        val audio = Asset(UUID.randomUUID(), AssetType.AUDIO, AssetStatus.ACTIVE, SyncStatusType.COMPLETED, SyncStatusType.NONE, 0.0, 0.0,
            File(EditorStart.app.filesDir, "voice.aac").apply { writeBytes(ByteArray(10)) }.path, "https://example.com/voice.aac", UrlType.URL,
            null, emptyList(), null)
        database.newProjectDao().saveAudioOverlays(project.id, listOf(AudioOverlay("voice-1", project.id, audio, 0, false, false)))
        // The voice-over was recorded for a project of another length.
        database.newProjectDao().updatePreviousProjectDuration(project.id, 123L)
        EditorStart.openFromStart()
        EditorStart.tapShare()

        val sheet = screen<OptionsDialogFragment>()
        until { sheet.requireView().shows(sheet.getString(R.string.voice_over_length_heading)) }
        // The notice replaces the preview: no RenderPreviewFragment has been added to the host.
        assertTrue(EditorStart.host.childFragmentManager.fragments.none { it is RenderPreviewFragment })
    }

    @Test
    fun aTransitionRowsAddSceneOpensTheSceneOptions() {
        EditorStart.signInWithProject("Intro", "Outro")
        val list = EditorStart.openFromStart().views().projectList
        val adapter = list.adapter as SceneAdapter
        // Waits until the adapter lists a transition row, since the scenes load asynchronously.
        until { adapter.items.any { it is SceneActionModel } }
        val row = list.row(adapter.items.indexOfFirst { it is SceneActionModel }).itemView
        // leftPanel is the row's Add scene control; it must be visible and carry that label before
        // it is clicked.
        val addScene = DataBindingUtil.getBinding<SceneActionItemBinding>(row)!!.leftPanel
        assertTrue(addScene.isShown && addScene.shows(EditorStart.app.getString(R.string.add_scene)))
        addScene.performClick()

        val sheet = screen<BottomSheetOptionsDialogFragment>()
        // The sheet's view is measured and laid out at 720 by 1280 on each check, so its lists
        // create rows whose text can be found.
        until { sheet.requireView().laidOut().shows(sheet.getString(R.string.scene_option_record)) }
    }

    /** The sheet's lists laid out (they have no size of their own here). */
    private fun View.laidOut(): View = apply { measure(0, 0); layout(0, 0, 720, 1280) }
}
