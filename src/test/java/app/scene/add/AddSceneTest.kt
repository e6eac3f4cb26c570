/*
 * Runs the app from its start under Robolectric with native graphics. A signed-in user opens a
 * project through EditorStart, taps the editor's add button, picks a kind of scene by its row
 * index in the options dialog and fills that kind's screen. Each test then waits until the
 * editor's scene adapter lists the expected names, and some read the stored scene back through the
 * scene DAO. Database rows needed by a picker are inserted before the editor opens. Private
 * members of ProjectFragment are reached by reflection. The kind indices used are 0 blank, 1
 * colour, 2 image, 3 video, 4 recovered take and 5 gallery.
 */
package app.scene.add

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentProjectBinding
import app.options.OptionsDialogFullViewState
import app.scene.list.SceneAdapter
import app.scene.model.SceneModel
import app.databinding.ImportMediaBinding
import permission.RxPermissionGroups
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.databinding.RecoveryBinding
import app.storage.StorageFolders
import java.io.File
import app.databinding.SceneActionItemBinding
import app.databinding.TransitionsFragmentBinding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import blog.selmetec.data.database.dao.transition.DBTransition
import blog.selmetec.android.features.main.projects.transitions.TransitionsFragment
import blog.selmetec.android.R
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.backgroundcolors.DBBackgroundColor
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundImageEntity
import blog.selmetec.data.entity.resources.BackgroundVideoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import project.EditorStart
import project.EditorStart.until
import project.shownRow
import project.shows
import project.tapShown
import project.tapTarget
import app.databinding.BlankSceneFragmentBinding
import app.databinding.BackgroundColorFragmentBinding
import app.databinding.OptionsDialogFragmentBinding
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start, a signed-in user opens a project from the projects tab, taps the editor's add
 * button, picks a kind of scene and fills its screen: the new scene is listed in the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddSceneTest {

    /**
     * The app's own Application class, used for permission shadows and for looking up Hilt entry
     * points.
     */
    private val app = RuntimeEnvironment.getApplication() as blog.selmetec.android.Application
    /**
     * Rows inserted through this instance before openEditor give the pickers something to list.
     */
    private val database = MainAppDatabase.getInstance(app)

    /**
     * Runs after every test so the next one starts from a fresh EditorStart.
     */
    @After
    fun close() = EditorStart.close()


    /** Signed in with a stored session and one project; from the start to that project's editor. */
    /** From the start: a signed-in user taps the project's card in the projects tab (project.EditorStart). */
    private fun openEditor(vararg scenes: String): NavHostFragment {
        // The project holds one scene per given name, and none when no names are passed.
        EditorStart.signInWithProject(*scenes)
        EditorStart.openFromStart()
        return EditorStart.host
    }

    /** The editor's add button, the kind picked in its options dialog; returns the kind's screen. */
    private fun addScene(host: NavHostFragment, kind: Int, screen: (NavHostFragment) -> ViewGroup = ::shown): ViewGroup {
        // At this point the primary navigation fragment must be the editor, or the cast throws.
        val editor = host.childFragmentManager.primaryNavigationFragment as ProjectFragment
        // getBinding is declared two classes up ProjectFragment's hierarchy, so the lookup depends
        // on that exact inheritance depth.
        val binding = editor.javaClass.superclass.superclass.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(editor)
        // The add button offers the kinds once the project has loaded.
        until { editor.isResumed && editor.presenter.getState().project != null }
        // Tapped only after the wait above: before the project loads, the add button offers no
        // kinds.
        tapShown((binding as FragmentProjectBinding).addButton)
        var dialog: OptionsDialogFragment? = null
        // Takes the newest options dialog and waits until its state holds a non-empty item list,
        // so rows exist to tap.
        until { dialog = host.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().lastOrNull()
            dialog?.stateHolder?.state?.get()?.let { (it as OptionsDialogFullViewState).items.isNotEmpty() } == true }
        // The kind's row, as the dialog lists them.
        val kinds = DataBindingUtil.getBinding<OptionsDialogFragmentBinding>(dialog!!.requireView())!!.recyclerView
        // kind is a zero-based child index, so kind 3 needs at least four laid-out rows before its
        // child can be read.
        until { kinds.childCount > kind }
        tapShown(kinds.getChildAt(kind).tapTarget())
        // By default the kind's screen is found by shown(); the gallery test passes its own step
        // that answers the picker first.
        return screen(host)
    }

    private fun shown(host: NavHostFragment): ViewGroup {
        // Waits until navigation has left the editor and the new destination has created its view.
        until { host.childFragmentManager.primaryNavigationFragment !is ProjectFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
    }

    /** The scenes the editor lists once it is back. */
    private fun listed(host: NavHostFragment, expected: List<String>): List<String>? {
        // Reads the private scenesAdapter, keeps only SceneModel rows and returns their names in
        // order; it returns null while the editor is not the primary fragment.
        fun shown() = (host.childFragmentManager.primaryNavigationFragment as? ProjectFragment)?.let { editor ->
            (editor.javaClass.getDeclaredField("scenesAdapter").apply { isAccessible = true }.get(editor) as SceneAdapter)
                .items.filterIsInstance<SceneModel>().map { it.scene.name }
        }
        // Returns a fresh read after the wait, so the caller's assertEquals reports what is
        // actually listed.
        until { shown() == expected }
        return shown()
    }

    private fun pickFirst(screen: View, list: Int) {
        // Waits for at least one row, then taps the first, selecting the single colour, image or
        // video inserted by the test.
        until { screen.findViewById<RecyclerView>(list)!!.childCount > 0 }
        tapShown(screen.findViewById<RecyclerView>(list)!!.getChildAt(0))
    }

    /** Types the name into the field at [field] of the form's new-scene part and taps the button at [button]. */
    private fun submit(screen: ViewGroup, name: String, field: Int, button: Int) {
        // The form is the screen's first child. field indexes into the form's first child group,
        // and button indexes into the form itself; for example, colour and image use field 1 and
        // button 1, and video uses field 0.
        val form = screen.getChildAt(0) as ViewGroup
        ((form.getChildAt(0) as ViewGroup).getChildAt(field) as EditText).setText(name)
        // Idles the looper so the text change is handled before the tap reads it.
        shadowOf(Looper.getMainLooper()).idle()
        tapShown(form.getChildAt(button) as Button)
    }

    @Test
    fun aBlankSceneIsAdded() {
        val host = openEditor()
        // Kind 0 opens the blank-scene form, bound as BlankSceneFragmentBinding.
        val form = DataBindingUtil.getBinding<BlankSceneFragmentBinding>(addScene(host, 0))!!
        form.nameInput.setText("Oven door")
        shadowOf(Looper.getMainLooper()).idle()
        tapShown(form.button)
        assertEquals(listOf("Oven door"), listed(host, listOf("Oven door")))
    }

    @Test
    fun aColourSceneIsAdded() {
        // A single colour is inserted, so pickFirst selects it.
        database.backgroundColorsDao().insertBackgroundColors(DBBackgroundColor("#336699", "blue")).blockingGet()
        val host = openEditor()
        val screen = addScene(host, 1)
        pickFirst(screen, R.id.colorList)
        // The value 2.5 typed here is checked below as the scene's stored length.
        DataBindingUtil.getBinding<BackgroundColorFragmentBinding>(screen)!!.hexInput.setText("2.5")
        submit(screen, "Sunset", 1, 1)
        assertEquals(listOf("Sunset"), listed(host, listOf("Sunset")))
        // The length typed keeps its fraction: 2.5 s.
        val added = database.newSceneDao().getScenesByProjectId(
            (EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository().getProjects().blockingGet() as List<Project>).single().id)
            .single { it.name == "Sunset" }
        // 2.5 becomes 2_500_000, that is, the typed value times one million, with the fraction
        // kept.
        assertEquals(2_500_000L, Scene(database.newSceneDao().getSceneById(added.id)).duration)
    }

    @Test
    fun anImageSceneIsAddedWithTheImageAsItsTake() {
        // The image's URL is checked at the end as the new scene's take.
        database.backgroundImageDao().insertAllBackgroundImages(listOf(
            BackgroundImageEntity(null, "beach", "Beach", Orientation.LANDSCAPE, "https://images.test/beach.jpg", null)))
        val host = openEditor()
        val screen = addScene(host, 2)
        pickFirst(screen, R.id.imageList)
        submit(screen, "Beach", 1, 1)
        assertEquals(listOf("Beach"), listed(host, listOf("Beach")))
        val added = database.newSceneDao().getScenesByProjectId(
            (EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository().getProjects().blockingGet() as List<Project>).single().id)
            .single { it.name == "Beach" }
        // The scene's selected take points at the remote URL of the picked image.
        assertEquals("https://images.test/beach.jpg", Scene(database.newSceneDao().getSceneById(added.id)).selectedTake?.content?.remoteUrl)
    }

    @Test
    fun aVideoSceneIsAdded() {
        database.backgroundVideoDao().insertAllBackgroundVideos(listOf(
            BackgroundVideoEntity(null, "waves", "Waves", Orientation.LANDSCAPE, "https://videos.test/waves.mp4", null)))
        val host = openEditor()
        val screen = addScene(host, 3)
        pickFirst(screen, R.id.contentList)
        // Unlike the colour and image forms, the video form's name field is child 0.
        submit(screen, "Waves", 0, 1)
        assertEquals(listOf("Waves"), listed(host, listOf("Waves")))
    }

    @Test
    fun aRecoveredTakeBecomesAScene() {
        val host = openEditor()
        // A take left in the app's asset folder that no stored asset points at.
        File(StorageFolders.assets, "lost-take.mp4").writeBytes(ByteArray(16))
        val screen = addScene(host, 4)
        val form = DataBindingUtil.getBinding<RecoveryBinding>(screen)!!
        // The single orphaned file is the only row.
        until { form.recyclerView.childCount == 1 }
        form.recyclerView.getChildAt(0).performClick()
        form.inputText.setText("Recovered")
        shadowOf(Looper.getMainLooper()).idle()
        form.actionButton.performClick()
        assertEquals(listOf("Recovered"), listed(host, listOf("Recovered")))
    }

    @Test
    fun aPictureFromTheGalleryBecomesASceneAndOneOfTheOtherOrientationIsImportedAnyway() {
        val host = openEditor()
        // A 160×90 picture is landscape, so it is added without the orientation sheet.
        importFromTheGallery(host, 160, 90, "Beach")
        assertEquals(listOf("Beach"), listed(host, listOf("Beach")))
        // A portrait picture in the landscape project: its sheet, then "Import anyway".
        val picture = importFromTheGallery(host, 180, 320, "Clock tower")
        var sheet: OptionsDialogFragment? = null
        // Waits for the newest options dialog to have a view.
        until { sheet = host.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().lastOrNull(); sheet?.view != null }
        val rows = DataBindingUtil.getBinding<OptionsDialogFragmentBinding>(sheet!!.requireView())!!.recyclerView
        // Taps the row whose text shows "Import anyway".
        tapShown(rows.shownRow { it.shows("Import anyway") }.tapTarget())
        assertEquals(listOf("Beach", "Clock tower"), listed(host, listOf("Beach", "Clock tower")))
        val added = database.newSceneDao().getScenesByProjectId(
            (EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository().getProjects().blockingGet() as List<Project>).single().id)
            .single { it.name == "Clock tower" }
        // The stored take's local file has exactly the picture's bytes.
        assertEquals(picture.readBytes().toList(), Scene(database.newSceneDao().getSceneById(added.id)).selectedTake?.content?.localFile?.readBytes()?.toList())
    }

    /** "From the gallery" with a [width]×[height] picture, named [name] in the form and added; returns the picture. */
    private fun importFromTheGallery(host: NavHostFragment, width: Int, height: Int, name: String): File {
        // Media permissions are granted up front, so the picker opens without a permission prompt.
        shadowOf(app).grantPermissions(*RxPermissionGroups.mediaPermissions().toTypedArray())
        // Writes a blank width×height bitmap as a JPEG at quality 90 into the cache, named after
        // the scene.
        val picture = File(app.cacheDir, "$name.jpg").apply {
            outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // "From the gallery": the media permission, then the system's picker; its answer is the picked file.
        val screen = addScene(host, 5) { editor ->
            val main = shadowOf(editor.requireActivity())
            // Waits for the ACTION_PICK launch, then answers it with RESULT_OK and the picture's
            // file Uri.
            until { main.peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_PICK }
            main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            shown(editor)
        }
        // The import form: title, then the action button.
        val form = DataBindingUtil.getBinding<ImportMediaBinding>(screen)!!
        form.titleInput.setText(name)
        shadowOf(Looper.getMainLooper()).idle()
        form.actionButton.performClick()
        return picture
    }

    @Test
    fun aTransitionIsChosenBetweenTwoScenes() {
        // One stored transition with id 7, which the final wait looks for.
        database.transitionDao().insertListSync(listOf(DBTransition(7, "Fade", 500, null)))
        val host = openEditor("Intro", "Outro")
        // views() is called inside EditorStart's scope, which provides it for the editor.
        val rows = EditorStart.run { (host.childFragmentManager.primaryNavigationFragment as ProjectFragment).views() }.projectList
        // The editor lists the opener, Intro, the transition row between the two scenes, Outro, the closer and the voice-over row.
        until { rows.adapter!!.itemCount == 6 }
        // The first SceneModel is taken as Intro, whose stored transition is checked at the end.
        val intro = (rows.adapter as SceneAdapter).items.filterIsInstance<SceneModel>().first().scene
        // Scrolled to the row between the two scenes; its "add transition" panel.
        rows.scrollToPosition(2)
        // Finds the shown row bound as SceneActionItemBinding and taps its right panel.
        tapShown((DataBindingUtil.getBinding<ViewDataBinding>(rows.shownRow { DataBindingUtil.getBinding<ViewDataBinding>(it) is SceneActionItemBinding }) as SceneActionItemBinding).rightPanel)
        until { host.childFragmentManager.primaryNavigationFragment is TransitionsFragment }
        val transitions = host.childFragmentManager.primaryNavigationFragment as TransitionsFragment
        val list = DataBindingUtil.getBinding<TransitionsFragmentBinding>(transitions.requireView())!!.transitionsList
        // Waits until two rows are laid out, then taps the second.
        until { list.childCount == 2 }
        tapShown(list.getChildAt(1))
        // Selected once it is stored and sent to the collaboration service.
        until { transitions.presenter.getState().selectedTransition?.id == 7 }
        // The transition name is now saved on Intro's database record.
        assertEquals("Fade", Scene(database.newSceneDao().getSceneById(intro.id)).transition?.name)
    }
}
