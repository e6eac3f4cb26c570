package blog.selmetec.android.features.main.videos

import androidx.databinding.DataBindingUtil
import app.databinding.VideoListBinding
import app.injection.StringResourceIds
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.android.features.main.videos.VideosTab.Companion.until
import blog.selmetec.android.features.main.videos.VideosTab.Companion.video
import blog.selmetec.android.features.main.videos.VideosTab.Companion.videos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import resources.VideoListStrings
import server.AuthEndpoints
import server.StandInServer
import server.VideoEndpoints

/**
 * The videos tab from the app's start: the user's videos are listed and filtered by the tabs (on
 * the device, in the cloud), and a card's options delete a video from the device or from the cloud.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoListScreenTest {

    private val endpoints = VideoEndpoints()
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "ann@example.com", "secret")), endpoints).useAsAppServer()

    @After
    fun stop() = server.stop()

    @Test
    fun videosAreListedAndFiltered() {
        val tab = VideosTab.open(video("Launch"), video("Teaser", "sync-2", SyncStatusType.NONE, SyncStatusType.COMPLETED))
        assertEquals(setOf("Launch", "Teaser"), tab.names().toSet())

        val tabs = DataBindingUtil.getBinding<VideoListBinding>(tab.list.requireView())!!.tabs
        tabs.getTabAt(2)!!.select()
        until { tab.names() == listOf("Teaser") }
        tabs.getTabAt(1)!!.select()
        until { tab.names() == listOf("Launch") }
    }

    @Test
    fun videosAreDeletedFromTheDeviceAndFromTheCloud() {
        val tab = VideosTab.open(video("Launch"), video("Teaser", "sync-2", SyncStatusType.NONE, SyncStatusType.COMPLETED),
            video("Both", "sync-3", SyncStatusType.COMPLETED, SyncStatusType.COMPLETED))
        tab.tapCard("Launch")
        tab.tap(StringResourceIds.STATIC_DELETE)
        tab.tap(VideoListStrings.deleteFromDevice)
        until { tab.names().toSet() == setOf("Teaser", "Both") }

        // A video on the device and in the cloud stays on the device; one only in the cloud is gone.
        tab.tapCard("Both")
        tab.tap(StringResourceIds.STATIC_DELETE)
        tab.tap(VideoListStrings.deleteFromCloud)
        until { endpoints.deleted("sync-3") && videos.getVideos2().blockingGet().single { it.name == "Both" }.syncId == null }
        tab.tapCard("Teaser")
        tab.tap(StringResourceIds.STATIC_DELETE)
        tab.tap(VideoListStrings.deleteFromCloud)
        until { endpoints.deleted("sync-2") && tab.names() == listOf("Both") }
        assertEquals(listOf("Both"), videos.getVideos2().blockingGet().map { it.name })
    }
}
