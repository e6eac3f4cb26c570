/*
 * Drives the overlay editor of one scene through its UI under Robolectric. Each test stores the
 * scene, fonts and text colours in the shared database, opens the scene editor and its overlay
 * screen, and taps and types as a user would. It then checks the presenter's state and what saving
 * wrote to the scene's stored overlays. The helpers wait with until on fragment and state changes,
 * and close() runs after each test.
 */
package editor.scene

import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.FenvoTraBinding
import app.databinding.OverlayFragmentBinding
import app.databinding.TeldeDexEditBinding
import app.fenvotra.SceneFromStart
import app.fenvotra.SceneFromStart.tapRow
import app.databinding.BottomSheetOptionsBinding
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import app.fenvotra.SceneFromStart.scrolledTo
import app.fenvotra.SceneFromStart.until
import blog.selmetec.android.R
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.textcolors.DBTextColor
import blog.selmetec.data.entity.resources.SymbolEntity
import blog.selmetec.data.entity.resources.TeldeDexEntity
import blog.selmetec.data.entity.resources.UserFontEntity
import blog.storybox.android.features.main.projects.overlay.OverlayFragment
import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment
import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import app.databinding.OptionsDialogFragmentBinding
import project.shownRow
import project.tapShown
import project.tapTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The overlay editor of a scene, reached from the app's start through the scene editor's overlay button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OverlayEditorTest {

    /**
     * A new empty scene for each test instance; its id is what storedScene() reads back.
     */
    private val scene = Scene.createEmptyScene(ObjectIdParcelable()).copy(name = "Interview")
    private val database = SceneFromStart.database

    /**
     * JUnit builds a new instance for each test, so the scene and the two fonts and colours are
     * stored before every test.
     */
    init {
        SceneFromStart.store(scene)
        // The company's fonts and text colours, as the resource sync stores them.
        database.fontsDao().insertAllFonts(listOf(UserFontEntity("sans", "Sans", null, null), UserFontEntity("serif", "Serif", null, null)))
        // blockingGet waits for the insert, so the colours exist before the editor lists them.
        database.textColorDao().insertTextColors(DBTextColor("#FFFFFF", "white"), DBTextColor("#FF0000", "red")).blockingGet()
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun close() = project.EditorStart.close()

    /**
     * Only the first openOverlays() of a test opens the scene from the start; later calls reach
     * the overlay editor again from the scene editor shown after leaving it.
     */
    private var opened = false

    /** The scene editor's overlay button (the scene is opened from the start the first time). */
    private fun openOverlays(): OverlayFragmentBinding {
        if (!opened) SceneFromStart.open(scene).also { opened = true }
        until { (SceneFromStart.shown as? FenvoTraFragment)?.view != null }
        tapShown(SceneFromStart.binding<FenvoTraBinding>().overlay)
        // The editor counts as ready once its presenter's state has the scene loaded.
        until { (SceneFromStart.shown as? OverlayFragment)?.presenter?.getState()?.scene != null }
        return SceneFromStart.binding()
    }

    /**
     * Saving is the menu item with id subjectView.
     */
    private fun save() = SceneFromStart.menu(R.id.subjectView)

    /**
     * Reads the database on each call, so a wait on it sees what a save stored.
     */
    private fun storedScene() = database.newSceneDao().getSceneById(scene.id).sceneOverlay

    /** The delete-or-close sheet the overlay editor opened: its delete (the first row) is tapped. */
    private fun confirmDelete() {
        val host = project.EditorStart.host.childFragmentManager
        // Waits until the sheet is resumed, so its view and list exist before the row is tapped.
        until { host.fragments.any { it is BottomSheetOptionsDialogFragment && it.isResumed } }
        val sheet = host.fragments.filterIsInstance<BottomSheetOptionsDialogFragment>().single()
        DataBindingUtil.getBinding<BottomSheetOptionsBinding>(sheet.requireView())!!.optionsList.tapRow(0)
    }

    @Test
    fun aTextOverlayIsAddedInTheFontAndColourChosenEditedAndRemoved() {
        val overlay = openOverlays()
        // Only one scene was stored, so the scene editor's label counts 1 of 1.
        assertEquals("Scene 1 of 1", SceneFromStart.mainBinding.listItem.labelText.text.toString())
        tapShown(overlay.textRadio)
        tapShown(overlay.saveButton)
        until { overlay.overlayFrame.childCount == 1 }
        // Picks the second rows of the two lists; the assertion below expects the second font and
        // colour stored, serif and red.
        overlay.filtersList.tapRow(1)
        tapShown(overlay.rotateButton)
        overlay.previewList.tapRow(1)
        // The canvas tags its text views with their overlays; the screen reads those tags back.
        (overlay.overlayFrame.children.single() as EditText).setText("Welcome")
        // Real time is allowed to pass between typing and saving, as the last test does before it
        // checks the typed text in the presenter's state.
        Thread.sleep(600)
        save()
        // Both the count and the text are waited on, so a stored overlay without the typed text
        // does not pass.
        until { storedScene().textOverlay.size == 1 && storedScene().textOverlay.single().textOverlay.text == "Welcome" }
        val text = storedScene().textOverlay.single()
        assertEquals("serif" to Color.RED, text.font?.dbFont?.id to text.textOverlay.textColor)
        // Saving left the overlay editor; opened again, the timeline row's delete button asks in a
        // delete-or-close sheet, and the delete picked there removes the overlay.
        tapShown(scrolledTo(openOverlays().shapeList.shownRow().findViewById<View>(R.id.delete)!!))
        val editor = SceneFromStart.shown as OverlayFragment
        until { project.EditorStart.host.childFragmentManager.fragments.any { it is BottomSheetOptionsDialogFragment && it.isResumed } }
        // The sheet is open but nothing is deleted yet: the overlay goes only when delete is
        // picked in it.
        assertEquals(1, editor.presenter.getState().textOverlays.size)
        confirmDelete()
        until { editor.presenter.getState().textOverlays.isEmpty() }
        save()
        until { storedScene().textOverlay.isEmpty() }
    }

    @Test
    fun aLowerThirdIsAddedEditedInItsDialogAndRemoved() {
        // One active lower third is stored; its asset's local path is where the animation file is
        // written next.
        database.teldeDexDao().insertAllLowerThirds(listOf(TeldeDexEntity(null, "name-tag", "Name tag", null, "ACTIVE", "https://lt.example/name.json", null)))
        // The lower third's animation as downloaded: one text layer holding "Name".
        File(database.teldeDexDao().getLowerThirds().blockingGet().single().asset!!.asset.localPath!!).apply { parentFile!!.mkdirs() }.writeText(
            """{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":1920,"h":1080,"assets":[],"layers":[{"ind":1,"ty":5,"ks":{},"ip":0,"op":60,"st":0,""" +
                """"t":{"d":{"k":[{"s":{"s":40,"f":"Sans","t":"Name","j":0,"tr":0,"lh":48,"ls":0,"fc":[1,1,1]},"t":0}]},"p":{},"m":{"g":1,"a":{"a":0,"k":[0,0]}},"a":[]}}]}""")
        val overlay = openOverlays()
        val presenter = (SceneFromStart.shown as OverlayFragment).presenter
        tapShown(overlay.stickerRadio)
        // The sticker list fills after the tab is tapped; its only row is the stored lower third.
        until { overlay.stickerList.adapter?.itemCount == 1 }
        overlay.stickerList.tapRow(0)
        until { presenter.getState().teldeDexOverlays.size == 1 }
        // The timeline row's edit button opens the lower third's dialog with its text lines.
        tapShown(scrolledTo(overlay.shapeList.shownRow().findViewById<View>(R.id.edit)!!))
        // The dialog is the host's last child fragment once it opens, and its binding is read from
        // that fragment's view.
        until { project.EditorStart.host.childFragmentManager.fragments.lastOrNull() is TeldeDexEditDialogFragment }
        val lines = DataBindingUtil.getBinding<TeldeDexEditBinding>(project.EditorStart.host.childFragmentManager.fragments.last().requireView())!!
        (lines.scrollView.children.single() as EditText).setText("Ada Lovelace")
        Thread.sleep(600)
        tapShown(scrolledTo(lines.save))
        // Saving the dialog puts the lines into the presenter's state, one string per text line.
        until { presenter.getState().teldeDexOverlays.single().text == listOf("Ada Lovelace") }
        // Its delete asks in a delete-or-close sheet; the delete picked there removes it.
        tapShown(scrolledTo(overlay.shapeList.shownRow().findViewById<View>(R.id.delete)!!))
        confirmDelete()
        until { presenter.getState().teldeDexOverlays.isEmpty() }
    }

    @Test
    fun aSymbolIsAddedToTheSceneAndRemoved() {
        // One symbol in the database, which becomes the draw list's only row.
        database.symbolDao().insertAllList(listOf(SymbolEntity("star", "https://symbols.example/star", "Star", null, "https://symbols.example/star.png", "https://symbols.example/star.png")))
        val overlay = openOverlays()
        tapShown(overlay.drawRadio)
        until { overlay.drawList.adapter?.itemCount == 1 }
        overlay.drawList.tapRow(0)
        save()
        // The stored overlay carries the symbol's name, Star, not its id, star.
        until { storedScene().symbolOverlay.map { it.symbolOverlay.name } == listOf("Star") }
        // Opened again, the timeline row's delete asks in the symbol's sheet; its delete removes it.
        val reopened = openOverlays()
        val presenter = (SceneFromStart.shown as OverlayFragment).presenter
        // The reopened editor must load the stored symbol before its timeline row can be deleted.
        until { presenter.getState().symbolOverlays.size == 1 }
        tapShown(scrolledTo(reopened.shapeList.shownRow().findViewById<View>(R.id.delete)!!))
        confirmDelete()
        until { presenter.getState().symbolOverlays.isEmpty() }
        save()
        until { storedScene().symbolOverlay.isEmpty() }
    }

    @Test
    fun backWithUnsavedChangesAsksAndLeavesWithoutSaving() {
        val overlay = openOverlays()
        tapShown(overlay.textRadio)
        tapShown(overlay.saveButton)
        overlay.filtersList.tapRow(1)
        val editor = SceneFromStart.shown as OverlayFragment
        // The wait makes sure the change has registered before back is pressed; a clean editor
        // leaves without asking, as the last test shows.
        until { editor.presenter.getState().isDirty }
        editor.requireActivity().onBackPressedDispatcher.onBackPressed()
        // The options dialog asks; its first choice leaves without saving.
        val host = project.EditorStart.host.childFragmentManager
        until { host.fragments.any { it is OptionsDialogFragment && it.isResumed } }
        // The dialog is shown over the editor, which has not been left yet.
        assertEquals(editor, SceneFromStart.shown)
        val choices = DataBindingUtil.getBinding<OptionsDialogFragmentBinding>(host.fragments.filterIsInstance<OptionsDialogFragment>().single().requireView())!!.recyclerView
        // The list is measured and laid out by hand, at 320 by 400 pixels, on every try until its
        // second row is bound, so the first row's view exists to tap.
        until { choices.measure(0, 0); choices.layout(0, 0, 320, 400); choices.findViewHolderForAdapterPosition(1) != null }
        choices.findViewHolderForAdapterPosition(0)!!.itemView.tapTarget().performClick()
        until { SceneFromStart.shown is FenvoTraFragment }
        // Leaving without saving stores no text overlay.
        assertEquals(0, storedScene().textOverlay.size)
    }

    @Test
    fun backAfterOnlyTypingIntoAStoredTextOverlayAsks() {
        val added = openOverlays()
        tapShown(added.textRadio)
        tapShown(added.saveButton)
        until { added.overlayFrame.childCount == 1 }
        save()
        until { storedScene().textOverlay.size == 1 }
        val host = project.EditorStart.host.childFragmentManager
        // Checked anew at each call, since the dialog may appear later.
        val asked = { host.fragments.any { it is OptionsDialogFragment && it.isResumed } }
        // Opened again on the stored overlay (its text shown on the canvas), back with nothing
        // changed leaves at once.
        val untouched = openOverlays()
        val shown = SceneFromStart.shown as OverlayFragment
        until { untouched.overlayFrame.childCount == 1 && shown.presenter.getState().textOverlays.size == 1 }
        Thread.sleep(600)
        shown.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Waits for either outcome, a question or leaving the editor, then asserts which one
        // happened.
        until { asked() || SceneFromStart.shown !== shown }
        assertEquals(false, asked())
        until { SceneFromStart.shown is FenvoTraFragment }
        // Opened again and only its text typed, back asks in the options dialog.
        val typed = openOverlays()
        val editor = SceneFromStart.shown as OverlayFragment
        until { typed.overlayFrame.childCount == 1 }
        (typed.overlayFrame.children.single() as EditText).setText("Hello")
        Thread.sleep(600)
        // The typed text reaches the presenter's state, and only this change makes the next back
        // ask.
        until { editor.presenter.getState().textOverlays.single().text == "Hello" }
        editor.requireActivity().onBackPressedDispatcher.onBackPressed()
        until { asked() || SceneFromStart.shown !== editor }
        // The editor is still shown while the dialog asks.
        assertEquals(editor, SceneFromStart.shown)
        assertEquals(true, asked())
    }
}
