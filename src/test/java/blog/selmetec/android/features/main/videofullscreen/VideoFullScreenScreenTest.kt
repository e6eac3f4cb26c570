package blog.selmetec.android.features.main.videofullscreen

import androidx.databinding.DataBindingUtil
import androidx.media3.common.Player
import app.databinding.PlayerViewBinding
import blog.selmetec.android.features.main.videos.VideoFragment
import blog.selmetec.android.features.main.videos.VideosTab
import blog.selmetec.android.features.main.videos.VideosTab.Companion.until
import blog.selmetec.android.features.main.videos.VideosTab.Companion.video
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.AuthEndpoints
import server.StandInServer

/**
 * Playing a video from the videos tab, reached from the app's start: the full-screen player shows
 * its file, and the system back returns to the tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoFullScreenScreenTest {

    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "ann@example.com", "secret"))).useAsAppServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theTappedVideoPlaysFullScreenAndBackReturnsToTheTab() {
        val launch = video("Launch")
        val tab = VideosTab.open(launch)
        tab.tapCard("Launch", play = true)
        until { tab.shown() is VideoFullScreenFragment }
        val player = DataBindingUtil.getBinding<PlayerViewBinding>(tab.shown()!!.requireView())!!.playerView.player!!
        assertEquals(launch.asset.localFile.path, player.currentMediaItem?.localConfiguration?.uri?.path)
        // The player takes up the file: it buffers it, or reports it unreadable (this file holds no frames).
        assertTrue(player.playbackState != Player.STATE_IDLE || player.playerError != null)

        tab.main.onBackPressedDispatcher.onBackPressed()
        until { tab.shown() is VideoFragment }
        assertFalse(tab.main.isFinishing)
    }
}
