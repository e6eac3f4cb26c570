package blog.selmetec.android.features.main.videofullscreen

import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.PlayerViewBinding
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The full-screen player in the running app: the component gives it its presenter, and the player
 * it builds is shown with the chosen video file as its media.
 */
@RunWith(RobolectricTestRunner::class)
class VideoFullScreenScreenTest {

    @Test
    fun theChosenVideoIsShownInThePlayer() {
        val application = RuntimeEnvironment.getApplication()
        // MainActivity binds the app's services; this screen needs none of them connected.
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(application).declareComponentUnbindable(ComponentName(application, it)) }
        val main = StartApp.start().main
        val video = File(application.filesDir, "launch.mp4").apply { writeBytes(ByteArray(16)) }

        val screen = VideoFullScreenFragment().apply { arguments = bundleOf("video" to video) }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val player = DataBindingUtil.getBinding<PlayerViewBinding>(screen.requireView())!!.playerView.player!!
        assertEquals(video.path, player.currentMediaItem?.localConfiguration?.uri?.path)
    }
}
