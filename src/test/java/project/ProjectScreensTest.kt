/*
 * Robolectric tests for the screens reached from the project editor: project settings, the
 * resolution sheet, music and logo lists, the opener sheet, the name input sheet and the
 * disclaimer dialog. Each test seeds the database, signs in and opens the editor, then taps its
 * way forward. It then waits, through `await`, for the presenter state or the DAO to show the
 * result. `openFromSettings` is the shared path into the settings screen, and it records the
 * project id that later database reads use.
 */
package project

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.util.UUID
import app.bottomsheet.BottomSheetOptionsDialogFullViewState
import blog.selmetec.android.R
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import app.databinding.InputBottomSheetBinding
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogFragment
import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.database.dao.disclaimer.DBDisclaimer
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment
import blog.selmetec.android.features.main.projects.logo.LogoFragment
import blog.selmetec.android.features.main.projects.music.SelectMusicFragment
import blog.selmetec.android.features.main.projects.openercloser.OpenerCloserBottomsheetDialogFragment
import app.databinding.OpenerCloserSheetBinding
import app.databinding.ThumbnailItemBinding
import app.databinding.ProjectSettingsBinding
import androidx.databinding.DataBindingUtil
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.resources.OpenerCloserEntity
import blog.selmetec.android.features.main.projects.projectsettings.ProjectSettingsFragment
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.common.OutputConfiguration
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundMusicEntity
import blog.selmetec.data.entity.resources.LogoEntity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import project.EditorStart.screen
import project.EditorStart.until
import project.EditorStart.views
import androidx.recyclerview.widget.RecyclerView

/**
 * The screens the project editor leads to, from the app's start (signed in, projects tab, a tap on
 * the project): the editor's title opens the project settings, whose rows open the resolution
 * options, the music list and the logos; each does its job on the stored project.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectScreensTest {

    /**
     * A getter, so it resolves against the current app on each use.
     */
    private val database get() = MainAppDatabase.getInstance(EditorStart.app)
    /**
     * Set by `openFromSettings` or by the test itself; reading it before then throws.
     */
    private lateinit var projectId: ObjectIdParcelable

    @After
    fun close() = EditorStart.close()

    /**
     * Turns a failed `until` into `false` instead of an exception. Callers either wrap it in an
     * assertion or let a later assertion report the actual value.
     */
    private fun await(condition: () -> Boolean): Boolean = runCatching { until(condition) }.isSuccess

    /** The editor's title tapped, then a row of the settings (by its view id) clicked. */
    private fun openFromSettings(row: Int): ProjectSettingsFragment {
        projectId = EditorStart.signInWithProject("Intro").id
        tapShown(EditorStart.openFromStart().views().dashedTitle)
        val settings = screen<ProjectSettingsFragment>()
        // The row is tapped only once the settings presenter has loaded the project.
        await { settings.presenter.getState().project != null }
        // The row is found by view id under the settings view; `!!` fails if it is missing.
        tapShown(settings.requireView().findViewById<View>(row)!!)
        return settings
    }

    @Test
    fun aResolutionChosenInTheProjectSettingsIsStored() {
        val settings = openFromSettings(R.id.settingsContent)
        val sheet = screen<BottomSheetOptionsDialogFragment>()
        // Waits until the sheet's state is the full view state with at least one item.
        await { (sheet.stateHolder.state.get() as? BottomSheetOptionsDialogFullViewState)?.items?.isNotEmpty() == true }
        // The last listed format is picked.
        val format = (sheet.stateHolder.state.get() as BottomSheetOptionsDialogFullViewState).items.last()
        @Suppress("UNCHECKED_CAST")
        (sheet.events() as PublishSubject<Any>).onNext(format)
        // The expected configuration is built from the chosen output's width and height.
        val chosen = (format.parcelableData as OutputConfiguration).let { Configuration(it.width, it.height) }
        await { settings.presenter.getState().project?.configuration == chosen }
        // The assertion runs after the wait, so a timeout still reports the stored configuration.
        assertEquals(chosen, settings.presenter.getState().project?.configuration)
    }

    @Test
    fun aProjectWithoutANameIsNamedInTheInputSheetBeforeTheRenderPreviewOpens() {
        // The project is created with an empty name.
        projectId = EditorStart.signInWithRenderableProject(name = "").id
        EditorStart.openFromStart()
        EditorStart.tapShare()
        DataBindingUtil.getBinding<InputBottomSheetBinding>(screen<InputBottomSheetDialogFragment>().requireView())!!.run {
            inputField.setText("Launch film")
            // The sheet's send icon.
            tapShown(clearIcon)
        }
        // Waits for the render preview, which only opens once the name was accepted.
        screen<RenderPreviewFragment>()
        // The typed name has to be stored in the project row itself.
        assertEquals("Launch film", database.newProjectDao().getProjectById(projectId).project.name)
    }

    @Test
    fun aSceneStillWithoutATakeOpensTheOptionsSheetInsteadOfTheRenderPreview() {
        // Per the test's name, one scene in this project has no take yet, so sharing stops at the
        // options sheet.
        EditorStart.signInWithRenderableProject("Launch film", "Outro")
        EditorStart.openFromStart()
        EditorStart.tapShare()
        val sheet = screen<OptionsDialogFragment>()
        // The sheet is recognised by the heading text it shows.
        assertTrue(await { sheet.requireView().shows(sheet.getString(R.string.contextHeading)) })
        // No render preview was added under the host.
        assertTrue(EditorStart.host.childFragmentManager.fragments.none { it is RenderPreviewFragment })
    }

    @Test
    fun theCompanysDisclaimerOpensBeforeTheRenderPreviewAndIsStoredWithTheProjectOnceConfirmed() {
        // `blockingGet` waits for the insert, so the disclaimer exists before the app starts.
        database.disclaimerDao().insertDisclaimers(DBDisclaimer(DisclaimerEntity("Your name", "en", "I agree to be filmed.", ""), "")).blockingGet()
        projectId = EditorStart.signInWithRenderableProject().id
        EditorStart.openFromStart()
        EditorStart.tapShare()
        val dialog = screen<DisclaimerDialogFragment>()
        // Typing waits until the dialog's presenter knows the project, so the confirmation has a
        // project to be stored against.
        await { dialog.presenter.getState().projectId != null }
        (dialog.requireView() as ViewGroup).run {
            (getChildAt(1) as EditText).setText("Ann")
            // Idling the main looper lets the text change be handled before the click.
            shadowOf(Looper.getMainLooper()).idle()
            getChildAt(2).performClick()
        }
        screen<RenderPreviewFragment>()
        val stored = database.newProjectDao().getProjectById(projectId).project.disclaimer!!
        // The attribute is the typed name; the text and language come from the inserted
        // disclaimer.
        assertEquals(listOf("Ann", "I agree to be filmed.", "en"), listOf(stored.disclaimerAttribute, stored.disclaimerText, stored.language))
    }

    @Test
    fun aLogoPickedFromTheProjectSettingsBecomesTheProjectsLogoAndATapAgainRemovesIt() {
        // One landscape logo is seeded before sign-in.
        database.logoDao().insertAllLogos(listOf(LogoEntity("l1", "https://logos/l1.png", "", null, Orientation.LANDSCAPE, "", false, null)))
        // The secondary row opens the logo list.
        openFromSettings(R.id.secondaryRowLayout)
        val logos = screen<LogoFragment>()
        // The resource sync the main screen starts may replace ours with the company's logos: any listed one is picked.
        assertTrue(logos.presenter.getState().toString(), await { logos.presenter.getState().logos.isNotEmpty() })
        val logo = logos.presenter.getState().logos.first()
        fun storedLogo() = database.newProjectDao().getProjectById(projectId).project.selectedLogoId
        val list = logos.requireView() as RecyclerView
        // The first shown row is tapped; it is expected to be the first logo in the state.
        tapShown(list.shownRow().tapTarget())
        assertTrue(await { storedLogo() == logo.asset.id })
        // The picked logo, once its row shows it picked, tapped again: the project is stored without a logo.
        tapShown(list.shownRow { DataBindingUtil.getBinding<ThumbnailItemBinding>(it)!!.icon.isShown }.tapTarget())
        assertTrue(await { storedLogo() == null })
    }

    @Test
    fun anOpenerPickedFromTheEditorsOpenerRowBecomesTheOpenersTake() {
        // One opener is seeded; the resource sync may replace it.
        database.openersDao().insertAllOpeners(listOf(OpenerCloserEntity("o1", "Wave", null, Orientation.LANDSCAPE, "https://openers/wave.mp4", false, null)))
        // The opener scene's id is kept for the DAO check at the end.
        val opener = EditorStart.signInWithProject("Intro").opener.id
        // The editor's first row is the project's (empty) opener.
        tapShown(EditorStart.openFromStart().views().projectList.shownRow())
        val sheet = screen<OpenerCloserBottomsheetDialogFragment>()
        // The resource sync may replace ours with the company's openers: any listed one is picked.
        assertTrue(await { sheet.presenter.getState().items.isNotEmpty() })
        // The first unselected item is chosen, so the tap is sure to change the selection.
        val index = sheet.presenter.getState().items.indexOfFirst { !it.isSelected }
        val picked = sheet.presenter.getState().items[index]
        val binding = DataBindingUtil.getBinding<OpenerCloserSheetBinding>(sheet.requireView())!!
        // Waits until the sheet's list has a child at that index before it is tapped.
        until { binding.closerList.childCount > index }
        tapShown(binding.closerList.getChildAt(index).tapTarget())
        assertTrue(await { sheet.presenter.getState().selected?.id == picked.id })
        tapShown(binding.doneButton)
        // The opener scene's selected take has to point at the picked video's remote URL.
        assertTrue(await { Scene(database.newSceneDao().getSceneById(opener)).selectedTake?.content?.remoteUrl == picked.video.asset!!.remoteUrl })
    }

    @Test
    fun aTrackPickedInTheMusicListIsTheProjectsMusicThatTheSettingsShowAndNoMusicClearsIt() {
        // Two tracks are seeded before sign-in.
        database.musicDao().insertMusicList(listOf(BackgroundMusicEntity("m1", "Harbour waltz", "https://music/waltz.mp3", null, 1, 10, null, null),
            BackgroundMusicEntity("m2", "Storm drums", "https://music/drums.mp3", null, 2, 10, null, null)))
        // The primary row opens the music list.
        val settings = openFromSettings(R.id.primaryRowLayout)
        // Reads the music name the settings screen shows.
        fun shownMusic() = DataBindingUtil.getBinding<ProjectSettingsBinding>(settings.requireView())!!.archiveText.text.toString()
        // Reads the id of the stored project's selected music, or null when there is none.
        fun storedMusic() = Project(database.newProjectDao().getProjectById(projectId)).selectedMusic?.id
        /** Taps the track's row in the music list and, once it shows picked, closes the sheet with back; returns its asset's id. */
        fun pick(track: String): UUID? {
            val music = screen<SelectMusicFragment>()
            // Waits until the list knows the project and shows the track.
            await { music.presenter.getState().let { it.projectId != null && it.music.any { it.music.name == track } } }
            val asset = music.presenter.getState().music.single { it.music.name == track }.music.asset
            // Registers media info for the track's local file with Robolectric's media player: a
            // duration of 10 and no preparation delay. An entry without an asset registers
            // nothing.
            asset?.let { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.localPath), ShadowMediaPlayer.MediaInfo(10, 0)) }
            // Finds the track's row by its text, then taps it.
            tapShown(music.requireView().findViewById<RecyclerView>(R.id.musicList)!!.shownRow { it.shows(track) }.tapTarget())
            await { music.presenter.getState().selectedMusic?.name == track }
            // Back closes the music sheet once the track shows as picked.
            music.requireDialog().onBackPressed()
            // Waits until the settings screen is shown again.
            screen<ProjectSettingsFragment>()
            // Returns null for an entry without an asset.
            return asset?.id
        }
        val drums = pick("Storm drums")
        assertTrue(shownMusic(), await { shownMusic() == "Storm drums" })
        // The stored music id has to equal the drums asset's id.
        assertEquals(drums, storedMusic())
        // "No music", the list's first entry, clears the project's music.
        tapShown(settings.requireView().findViewById<View>(R.id.primaryRowLayout)!!)
        val noMusic = settings.getString(R.string.noMusic)
        // `noMusic` is the label shown for the entry that clears the music.
        pick(noMusic)
        // Both the shown text and the stored selection have to change.
        assertTrue(shownMusic(), await { shownMusic() == noMusic && storedMusic() == null })
    }
}
