/*
 * Drives the app under Robolectric from its start to a project's scene editor, acts on the
 * editor's screens, and checks what they show and store in the app database. SceneFromStart stores
 * a project holding an opener, the scene and a closer, saves a signed-in user, opens the project
 * from the projects list and taps the scene's row. It also gives the tests helpers for toolbar
 * actions, list rows and scrolling. Each test instance's init stores the scene with one 10 s take,
 * and the shadow media extractor reads that take's file as a 10 s video. The tests then wait with
 * until for lists or database rows to reach the expected values, and close ends EditorStart after
 * each test.
 */
package app.fenvotra

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.graphics.Rect
import android.net.Uri
import app.databinding.DisclaimerBinding
import app.databinding.ImportMediaBinding
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaFragment
import importmedia.ImportMediaFullViewState
import blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FenvoTraBinding
import app.databinding.BackgroundColorFragmentBinding
import app.databinding.BottomSheetOptionsBinding
import app.databinding.VirtualBackgroundFragmentBinding
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment
import blog.selmetec.data.database.dao.backgroundcolors.DBBackgroundColor
import blog.selmetec.data.database.dao.disclaimer.DBDisclaimer
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity
import app.databinding.LutBinding
import app.databinding.TrimFragmentBinding
import app.databinding.MainBinding
import app.binding.list.ItemListAdapter
import app.feed.ItemAdapter
import app.feed.LutItem
import app.scene.model.SceneModel
import app.scene2.SceneVideoAdapter
import app.scene2.SceneVideoModel
import blog.selmetec.android.R
import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment
import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.android.ui.trim.VideoTrimRangeSelectView
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import thumbnail.ThumbnailTrackView
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.LutEntity
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import project.EditorStart
import project.shownRow
import project.tapShown
import project.tapTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * The way to a scene from the app's start: a signed-in user's projects tab opens the stored project
 * (EditorStart: a tap on its card), and a tap on the scene's row in the project editor opens the
 * scene editor. The project's screens show in MainFragment's host, under its toolbar.
 */
object SceneFromStart {
    /**
     * Fetched through MainAppDatabase.getInstance with EditorStart's app on every read, not held
     * in a field.
     */
    val database: MainAppDatabase get() = MainAppDatabase.getInstance(EditorStart.app)

    /**
     * Polls the condition up to 1000 rounds. Each round runs the main looper 20 ms ahead and then
     * checks the condition. If the condition never holds, the wait lasts about 20 s of real sleep
     * plus the looper work, and then fails.
     */
    fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            // (the clock moves on too: the toolbar rebuilds its menu on the next frame)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A throw counts as "not yet", so conditions may use !! or casts on a row or fragment
            // that is not there yet.
            if (runCatching(condition).getOrDefault(false)) return
            // idleFor only runs the main looper, so real time must pass for database and Rx work
            // on other threads to finish.
            Thread.sleep(20)
        }
        // Reached only after all 1000 rounds miss, so a test waiting on a result that never comes
        // fails here, not by hanging.
        throw AssertionError("condition not reached")
    }

    /** Stores a project of the user "user" as the app makes one (its owner, ann@example.com): an opener, [scene] (with its takes) and a closer. */
    fun store(scene: Scene, takes: List<DBSceneContent> = emptyList(), assets: List<DBAsset> = emptyList(), metadata: List<DBAssetMetadata> = emptyList()) {
        // The opener and closer are empty scenes of the same project; their ids go into the
        // project row, which links them as its first and last scenes.
        val opener = Scene.createEmptyScene(scene.projectId).copy(sceneType = SceneType.OPENER)
        val closer = Scene.createEmptyScene(scene.projectId).copy(sceneType = SceneType.CLOSER)
        // The project's user id "user" matches the user that open saves, so the signed-in user's
        // projects tab lists it; the single owner row is the project's only owner.
        database.newProjectDao().insertProject(DBProjectNew(scene.projectId, null, "", "Project", null, null, 0L, opener.id,
            closer.id, null, null, null, null, 0, false, 100, 100, 100, false, null, Orientation.LANDSCAPE, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), listOf(DBProjectOwnerNew(scene.projectId, "ann@example.com")), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        // Stores all three scenes, but only the given scene gets the takes, assets and metadata.
        // Its selectedTakeId is the first take's id; for the opener and closer, takeIf yields
        // null. With no takes, the scene's selectedTakeId is null as well.
        listOf(scene, opener, closer).forEach {
            database.newSceneDao().insertNewScene(DBSceneNew(it).copy(selectedTakeId = takes.firstOrNull()?.id.takeIf { _ -> it == scene }),
                if (it == scene) takes else emptyList(), DBSceneOverlayNew(it.sceneOverlay.id, it.id, it.sceneOverlay.overlayType),
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), if (it == scene) assets else emptyList(), if (it == scene) metadata else emptyList())
        }
    }

    /**
     * The !! throws while no fragment is shown, which until treats as not yet.
     */
    val shown: Fragment get() = EditorStart.shown()!!
    /**
     * The caller names T, and it must be the binding of the shown fragment's layout, or the caller
     * fails with a cast error on use.
     */
    fun <T : ViewDataBinding> binding(): T = DataBindingUtil.getBinding(shown.requireView())!!
    /**
     * The binding of the host's parent fragment, which holds the toolbar and the scene label the
     * tests read.
     */
    val mainBinding get() = DataBindingUtil.getBinding<MainBinding>(EditorStart.host.requireParentFragment().requireView())!!

    /** A menu action on the app's toolbar (MainFragment's, the activity's action bar). */
    fun menu(id: Int) {
        val toolbar = mainBinding.toolbar
        // A tap on an item missing from the menu would do nothing, so the call waits until the
        // rebuilt menu has the item.
        until { toolbar.menu.findItem(id) != null }
        // Runs the item's action as a tap on it would.
        toolbar.menu.performIdentifierAction(id, 0)
    }

    /** Row [position] of a list, laid out and tapped (or the row's [view]). */
    fun RecyclerView.tapRow(position: Int, view: Int = View.NO_ID) {
        // EditorStart.row gives the laid-out holder at that adapter position. A [view] id missing
        // from the row fails on the !!.
        val row = EditorStart.run { row(position) }.itemView
        (if (view == View.NO_ID) row else row.findViewById<View>(view)!!).performClick()
        // Runs the work the click posts to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [view] scrolled into its window once laid out, as a user's swipe brings it in. */
    fun scrolledTo(view: View): View {
        // Until layout the view's height is 0, and the rectangle would be empty.
        until { view.height > 0 }
        // Asks each parent to bring the whole view on screen; true makes the scroll immediate,
        // with no animation to wait for.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        return view
    }

    /**
     * The user is saved first and blockingGet waits for the save, so the projects tab opens signed
     * in. The project list is then searched for the scene's SceneModel, and its row is tapped.
     */
    fun open(scene: Scene) {
        // Clears any scheduler handlers another test set in this JVM, so Rx work runs on its
        // default threads.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        EntryPoints.get(EditorStart.app, UserContentProvider.UserRepositoryProvider::class.java).userRepository.saveUser(UserInfoEntity(id = "user",
            username = "ann", email = "ann@example.com", authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
        val rows = EditorStart.run { openFromStart().views() }.projectList
        until { (rows.adapter as ItemListAdapter).items.any { (it as? SceneModel)?.scene?.id == scene.id } }
        // indexOfFirst cannot give -1 here: the wait above ends only once the scene's item is in
        // the list.
        rows.tapRow((rows.adapter as ItemListAdapter).items.indexOfFirst { (it as? SceneModel)?.scene?.id == scene.id })
        // The cast throws until the scene editor is the shown fragment, and the state's scene
        // stays null until the presenter has loaded it.
        until { (shown as FenvoTraFragment).presenter.getState().scene != null }
    }
}

/** The scene editor and its trim and LUT screens, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SceneEditorTest {

    /**
     * A new project id for each test instance, so the stored project and its scenes belong to this
     * test alone.
     */
    private val scene = Scene.createEmptyScene(ObjectIdParcelable()).copy(name = "Interview")

    /**
     * The same path init writes; the import test hands it to the picker result as the chosen
     * video.
     */
    private val video = File(RuntimeEnvironment.getApplication().filesDir, "take.mp4")

    /** The scene has one recorded take of 10 s. */
    init {
        // The file only has to exist; for this path the shadow extractor answers with the track
        // added below, not with the 16 bytes.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "take.mp4").apply { writeBytes(ByteArray(16)) }
        // The take's video as the device's extractor reads it: one video track of 10 s.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), MediaFormat.createVideoFormat("video/avc", 1280, 720)
            .apply { setLong(MediaFormat.KEY_DURATION, 10_000_000) }, ByteArray(16))
        // Durations are in microseconds, as MediaFormat.KEY_DURATION is: 10_000_000 µs = 10 s.
        val metadata = DBAssetMetadata(UUID.randomUUID(), duration = 10_000_000)
        // Marked as downloaded and pointing at the local file, so the editor can play the take
        // without fetching it.
        val asset = DBAsset(UUID.randomUUID(), localPath = file.path, downloadStatusType = SyncStatusType.COMPLETED, metadataId = metadata.id)
        SceneFromStart.store(scene, listOf(DBSceneContent("take", scene.id, asset.id, 0, 0, 0, false)), listOf(asset), listOf(metadata))
    }

    @After
    fun close() = EditorStart.close()

    /**
     * single() throws unless the scene has exactly one take row, so tests call it only while one
     * take is stored.
     */
    private fun storedTake() = SceneFromStart.database.newSceneDao().getSceneById(scene.id)!!.takes.single().sceneContent

    @Test
    fun aTakeTappedInTheTakesListIsSelectedAndDeletedFromTheMenu() {
        // A second take, so the takes list shows.
        SceneFromStart.database.newSceneDao().insertSceneContent(storedTake().copy(id = "take 2"))
        SceneFromStart.open(scene)
        val list = SceneFromStart.binding<FenvoTraBinding>().trackList
        val takes = list.adapter as SceneVideoAdapter
        // Three scenes are stored, but the label counts only the scene between the opener and
        // closer.
        assertEquals("Scene 1 of 1", SceneFromStart.mainBinding.listItem.labelText.text.toString())
        SceneFromStart.until { takes.items.size == 2 }
        // The adapter position of the second take, used to find its row among the rows on screen.
        val second = takes.items.indexOfFirst { (it as SceneVideoModel).sceneContent.id == "take 2" }
        tapShown(SceneFromStart.scrolledTo(list.shownRow { list.getChildAdapterPosition(it) == second }.tapTarget()))
        // Tapping a take makes it the scene's selected take in the database.
        SceneFromStart.until { SceneFromStart.database.newSceneDao().getSceneById(scene.id)!!.scene.selectedTakeId == "take 2" }
        // The menu's delete asks in the options sheet; "delete" is picked.
        SceneFromStart.menu(R.id.menu_scene_details_action)
        // The sheet is a child of the host fragment; until it resumes, its arguments and view are
        // not ready to use.
        SceneFromStart.until { EditorStart.host.childFragmentManager.fragments.any { it is BottomSheetOptionsDialogFragment && it.isResumed } }
        val sheet = EditorStart.host.childFragmentManager.fragments.filterIsInstance<BottomSheetOptionsDialogFragment>().single()
        // The first group's single item is set as the result directly, as a tap on it would, and
        // the dismiss delivers it.
        sheet.setResult(sheet.requireArguments().getParcelable<BottomSheetOptionData>("data")!!.items.first().items.single())
        sheet.dismiss()
        // The list drops take 2 once the delete has gone through.
        SceneFromStart.until { takes.items.map { (it as SceneVideoModel).sceneContent.id } == listOf("take") }
        // The deleted take's row stays in the database with deleted set, so single still finds it
        // by id.
        assertEquals(true, SceneFromStart.database.newSceneDao().getTakesBySceneId(scene.id).single { it.id == "take 2" }.deleted)
    }

    /**
     * Depth-first search: the view itself first, then each child in order, so the first match in
     * layout order wins.
     */
    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(type) }

    @Test
    fun aTakeIsTrimmedToTheRangeChosen() {
        SceneFromStart.open(scene)
        // trimVideo opens the trim screen for the scene's take.
        tapShown(SceneFromStart.binding<FenvoTraBinding>().trimVideo)
        SceneFromStart.until { (SceneFromStart.shown as TrimFragment).presenter.getState().scene != null }
        val trim = (SceneFromStart.shown as TrimFragment).presenter
        val range = SceneFromStart.shown.requireView().find(VideoTrimRangeSelectView::class.java)!!
        // Trim values are in microseconds: the left handle at 2 s and the right at 7 s of the 10 s
        // take.
        range.leftTrimChanged.onNext(2_000_000)
        range.rightTrimChanged.onNext(7_000_000)
        // The presenter's state takes both handle values before the cut is asked for.
        SceneFromStart.until { trim.getState().startAt == 2_000_000L && trim.getState().endAt == 7_000_000L }
        // The trim player plays the take from the trim start: the progress moved to 6 s is 4 s into it.
        range.progressChanged.onNext(6_000_000)
        // Progress is in microseconds and the player's position in milliseconds: 6_000_000 µs
        // minus the 2_000_000 µs start is 4_000_000 µs, which is 4_000 ms.
        assertEquals(4_000L, SceneFromStart.binding<TrimFragmentBinding>().player.player!!.currentPosition)
        SceneFromStart.menu(R.id.cut_action)
        // The end is also kept as what was cut from the take's end (10 s - 7 s).
        SceneFromStart.until { storedTake().startAt == 2_000_000L }
        val take = storedTake()
        assertEquals(listOf(2_000_000L, 7_000_000L, 3_000_000L), listOf(take.startAt, take.endAt, take.endAtRelativeToDuration))
    }

    @Test
    fun aLutPickedOnTheLutScreenIsAppliedToTheScene() {
        // One LUT whose id is "warm" and name "Warm"; the final wait matches on that id.
        SceneFromStart.database.lutDao().insertAllLuts(listOf(LutEntity("warm tones", "warm", "Warm", "https://luts.example/warm.png", null)))
        SceneFromStart.open(scene)
        tapShown(SceneFromStart.binding<FenvoTraBinding>().lut)
        // Safe calls and as? keep the check false while the LUT screen or its list is not there
        // yet.
        SceneFromStart.until { (SceneFromStart.shown.view?.let { DataBindingUtil.getBinding<LutBinding>(it) }?.lutList?.adapter as? ItemAdapter)?.items?.size == 2 }
        val luts = SceneFromStart.binding<LutBinding>().lutList
        // The first row is "no filter", then the company's LUTs.
        assertEquals(listOf(null, "Warm"), (luts.adapter as ItemAdapter).items.map { (it as LutItem).lut?.name })
        // Row 1 is the stored LUT, because row 0 is the "no filter" row.
        with(SceneFromStart) { luts.tapRow(1) }
        // The pick is applied to the scene only through this menu action.
        SceneFromStart.menu(R.id.lut_menu_action)
        SceneFromStart.until { SceneFromStart.database.newSceneDao().getSceneById(scene.id).lut?.lutOverlay?.lutId == "warm" }
    }

    /** The options sheet the editor has opened, and its list of choices. */
    private fun sheetChoices(): RecyclerView {
        // The editor opens the sheet in the host's child fragment manager, and it must be resumed
        // before its view is read.
        SceneFromStart.until { EditorStart.host.childFragmentManager.fragments.any { it is BottomSheetOptionsDialogFragment && it.isResumed } }
        // single() fails if more than one options sheet is open.
        val sheet = EditorStart.host.childFragmentManager.fragments.filterIsInstance<BottomSheetOptionsDialogFragment>().single()
        return DataBindingUtil.getBinding<BottomSheetOptionsBinding>(sheet.requireView())!!.optionsList
    }

    @Test
    fun aBackgroundColourChosenFromTheOptionsSheetIsStoredOnTheScene() {
        // blockingGet makes sure the colour is stored before the editor opens.
        SceneFromStart.database.backgroundColorsDao().insertBackgroundColors(DBBackgroundColor("#336699", "blue")).blockingGet()
        SceneFromStart.open(scene)
        tapShown(SceneFromStart.binding<FenvoTraBinding>().optionsFab)
        // The choices: record a take, a background colour, image or video.
        with(SceneFromStart) { sheetChoices().tapRow(1) }
        SceneFromStart.until { SceneFromStart.shown is BackgroundColorFragment && SceneFromStart.shown.isResumed }
        val colours = SceneFromStart.binding<BackgroundColorFragmentBinding>()
        // Row 0 is the one colour stored above.
        with(SceneFromStart) { colours.colorList.tapRow(0) }
        colours.applyButton.performClick()
        // The colour becomes the scene's new take.
        SceneFromStart.until { SceneFromStart.database.newSceneDao().getSceneById(scene.id)!!.takes.size == 2 }
    }

    @Test
    fun aVirtualBackgroundPickedFromTheEditorIsSetOnTheScene() {
        // A landscape background, as the project is landscape.
        SceneFromStart.database.virtualBackgroundDao().insertAllList(listOf(VirtualBackgroundEntity("vb-1", "Office", null,
            Orientation.LANDSCAPE, "https://assets.example/office.jpg", "image", true, null)))
        SceneFromStart.open(scene)
        tapShown(SceneFromStart.binding<FenvoTraBinding>().virtualBackground)
        val picker = EditorStart.screen<VirtualBackgroundFragment>()
        val backgrounds = DataBindingUtil.getBinding<VirtualBackgroundFragmentBinding>(picker.requireView())!!.recycler
        // The first row is "no background", then the company's backgrounds.
        SceneFromStart.until { backgrounds.adapter!!.itemCount == 2 }
        // Row 1 is the stored background, so the scene's overlay name becomes "Office".
        with(SceneFromStart) { backgrounds.tapRow(1) }
        SceneFromStart.until { SceneFromStart.database.newSceneDao().getSceneById(scene.id)!!.virtualBackground?.virtualBackgroundOverlay?.name == "Office" }
    }

    @Test
    fun theCompanysDisclaimerOpensBeforeRecordingWhenTheProjectHasNoneAndOnceAcceptedTheCameraCheck() {
        // The disclaimer is stored before the editor opens, so the record check finds it as the
        // one to show.
        SceneFromStart.database.disclaimerDao().insertDisclaimers(DBDisclaimer(DisclaimerEntity("Your name", "en", "I agree to be filmed.", ""), "")).blockingGet()
        // Every permission in the scene group is granted before the record tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permission.RxPermissionGroups.scenePermissions().toTypedArray())
        SceneFromStart.open(scene)
        tapShown(SceneFromStart.binding<FenvoTraBinding>().recordFab)
        // The accept button is on the disclaimer dialog that the record tap opened.
        DataBindingUtil.getBinding<DisclaimerBinding>(EditorStart.screen<DisclaimerDialogFragment>().requireView())!!.acceptButton.performClick()
        // The accepted disclaimer is stored on the project, and the check runs again: the camera check opens.
        EditorStart.screen<VerifyingCamera2SupportFragment>()
    }

    @Test
    fun aVideoImportedFromTheOptionsSheetBecomesATakeOfTheScene() {
        // The media group is granted before the import choice is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permission.RxPermissionGroups.mediaPermissions().toTypedArray())
        SceneFromStart.open(scene)
        tapShown(SceneFromStart.binding<FenvoTraBinding>().optionsFab)
        // The last choice: import a video, from the system's picker.
        with(SceneFromStart) { sheetChoices().tapRow(4) }
        val main = shadowOf(EditorStart.host.requireActivity())
        // The system picker is started for a result, and the shadow activity records that start.
        SceneFromStart.until { main.peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_PICK }
        // The picked file is the take's own file, which the shadow extractor reads as a 10 s
        // video.
        main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        val form = DataBindingUtil.getBinding<ImportMediaBinding>(EditorStart.screen<ImportMediaFragment>().requireView())!!
        // The import form's button starts the copy into a new take.
        form.actionButton.performClick()
        SceneFromStart.until { SceneFromStart.database.newSceneDao().getSceneById(scene.id)!!.takes.size == 2 }
    }

    @Test
    fun aPickedVideoThatCannotBeReadEndsTheImportAndTheFormTakesAnotherTry() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permission.RxPermissionGroups.mediaPermissions().toTypedArray())
        SceneFromStart.open(scene)
        tapShown(SceneFromStart.binding<FenvoTraBinding>().optionsFab)
        with(SceneFromStart) { sheetChoices().tapRow(4) }
        val main = shadowOf(EditorStart.host.requireActivity())
        SceneFromStart.until { main.peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_PICK }
        // The picked video is no longer on the device when the import copies it.
        val removed = File(RuntimeEnvironment.getApplication().filesDir, "removed.mp4")
        main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(removed)))
        val screen = EditorStart.screen<ImportMediaFragment>()
        val form = DataBindingUtil.getBinding<ImportMediaBinding>(screen.requireView())!!
        tapShown(form.actionButton)
        // The state holder's value may be null before the form renders, hence the nullable cast.
        SceneFromStart.until { (screen.stateHolder.state.get() as ImportMediaFullViewState?)?.error != null }
        // Applies the bindings now, so the views show the error state before they are checked.
        form.executePendingBindings()
        assertEquals("import progress hidden", View.GONE, form.hintText.visibility)
        assertTrue("import button enabled again", form.actionButton.isEnabled)
        // The failed import adds no take: only the take from init remains.
        assertEquals(1, SceneFromStart.database.newSceneDao().getSceneById(scene.id)!!.takes.size)
    }

    @Test
    fun keepInTheDeleteSheetKeepsTheTake() {
        SceneFromStart.open(scene)
        SceneFromStart.menu(R.id.menu_scene_details_action)
        // The sheet's choices: delete, keep.
        with(SceneFromStart) { sheetChoices().tapRow(1) }
        // The sheet is gone once its result has been handled.
        SceneFromStart.until { EditorStart.host.childFragmentManager.fragments.none { it is BottomSheetOptionsDialogFragment } }
        // (a delete would be stored within these few frames)
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(false, storedTake().deleted)
        assertEquals(1, (SceneFromStart.binding<FenvoTraBinding>().trackList.adapter as SceneVideoAdapter).items.size)
    }

    @Test
    fun aBRollPressedAndDraggedTwoSecondsAlongTheTimelineIsStoredTwoSecondsLater() {
        // A 3 s B-roll at the start of the scene's 10 s.
        val bRoll = Scene.createEmptyScene(scene.projectId).copy(name = "Cutaway", duration = 3_000_000)
        // parentSceneId makes it the scene's B-roll, and bRoleOffset 0.0 puts it at the scene's
        // start.
        SceneFromStart.database.newSceneDao().insertNewScene(DBSceneNew(bRoll).copy(parentSceneId = scene.id, bRoleOffset = 0.0), emptyList(),
            DBSceneOverlayNew(bRoll.sceneOverlay.id, bRoll.id, bRoll.sceneOverlay.overlayType),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        SceneFromStart.open(scene)
        val timeline = SceneFromStart.binding<FenvoTraBinding>().roleView
        SceneFromStart.until { timeline.children.any { it is ThumbnailTrackView } }
        // single() fails unless the timeline shows exactly this one B-roll track.
        val track = SceneFromStart.scrolledTo(timeline.children.filterIsInstance<ThumbnailTrackView>().single())
        // Window coordinates, because the events go to the window's decor view.
        val at = IntArray(2).also { track.getLocationInWindow(it) }
        val window = EditorStart.host.requireActivity().window.decorView
        val down = SystemClock.uptimeMillis()
        // All events share the same down time, so the view sees one gesture. Each touch lands 20
        // px into the track plus dx, goes through the whole view hierarchy as a touch would, and
        // is recycled once dispatched.
        fun touch(action: Int, dx: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + 20f + dx, at[1] + 20f, 0)
            .also { window.dispatchTouchEvent(it); it.recycle() }
        // Held past the long-press time, moved two seconds' width to the right and let go.
        touch(MotionEvent.ACTION_DOWN, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // oneSecondSize is the timeline's pixels per second; with 100 px it would be a 200 px
        // move.
        touch(MotionEvent.ACTION_MOVE, timeline.oneSecondSize * 2)
        touch(MotionEvent.ACTION_UP, timeline.oneSecondSize * 2)
        SceneFromStart.until { SceneFromStart.database.newSceneDao().getSceneById(bRoll.id)!!.scene.bRoleOffset != 0.0 }
        // Offsets are in microseconds: two seconds is 2_000_000.0.
        assertEquals(2_000_000.0, SceneFromStart.database.newSceneDao().getSceneById(bRoll.id)!!.scene.bRoleOffset)
    }
}
