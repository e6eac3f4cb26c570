package blog.selmetec.android.features.main.projects.audiorecording

import android.content.ComponentName
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * A voice-over recorded on the project graph's voice-over screen, on Robolectric's microphone and
 * AAC encoder: the record button counts down and records, a second press stops, and the menu's
 * save stores the overlay with its recorded file in the project (a save while recording stores nothing).
 */
@RunWith(RobolectricTestRunner::class)
class VoiceOverTest {

    private val app = RuntimeEnvironment.getApplication() as blog.selmetec.android.Application

    @After
    fun closeDatabase() {
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aRecordedVoiceOverIsStoredInTheProject() {
        // The device's AAC encoder: it passes the PCM through as its output.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(8192, 8192) { input, output ->
            output.put(input)
        })
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "u-1", username = "anna", email = "anna@example.com")).blockingGet()
        val projects = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
        val project = projects.createProject(Orientation.LANDSCAPE).blockingGet() as Project
        projects.insertProject(project.copy(scenes = listOf(Scene.createEmptyScene(project.id)))).blockingGet()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, ProcessingService::class.java))

        val host = NavHostFragment()
        StartApp.start().main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.project_graph)
        graph.setStartDestination(graph.getAction(R.id.actionProjectFragmentToAudioRecordingFragment)!!.destinationId)
        host.navController.setGraph(graph, bundleOf("project_id" to project.id))
        idleUntil { host.childFragmentManager.fragments.any { it is AudioRecordingFragment && it.view != null } }
        val screen = host.childFragmentManager.fragments.filterIsInstance<AudioRecordingFragment>().single()
        val record = screen.requireView().findViewById<View>(R.id.recordButton)!!
        idleUntil { screen.presenter.getState().project != null }

        record.performClick() // 3, 2, 1, then the recorder starts
        idleUntil { screen.presenter.getState().isRecording }
        val overlay = screen.presenter.getState().audioOverlays.single().overlay
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(overlay.asset.localPath), MediaFormat.createAudioFormat(
            MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1).apply { setLong(MediaFormat.KEY_DURATION, 2_000_000) }, ByteArray(16))
        val save = { AudioRecordingFragment::class.java.getDeclaredMethod("onMenuItemClick", android.view.MenuItem::class.java)
            .apply { isAccessible = true }.invoke(screen, RoboMenuItem()) }
        fun stored() = (projects.getProjectById(project.id).blockingGet() as Project).audioOverlays
        save() // refused while recording
        repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(emptyList<Any>(), stored())
        record.performClick()
        idleUntil { !screen.presenter.getState().isRecording }
        save()

        idleUntil { stored().isNotEmpty() }
        assertEquals(listOf(overlay.id to 2_000_000L), stored().map { it.id to it.asset.metadata!!.duration })
        assertTrue(File(stored().single().asset.localPath!!).exists())
    }
}
