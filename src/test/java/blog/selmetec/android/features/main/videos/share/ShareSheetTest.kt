package blog.selmetec.android.features.main.videos.share

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.ShareDialogBinding
import app.injection.StringResourceIds
import blog.selmetec.android.features.main.videos.VideosTab
import blog.selmetec.android.features.main.videos.VideosTab.Companion.until
import blog.selmetec.android.features.main.videos.VideosTab.Companion.video
import blog.selmetec.android.features.main.videos.VideosTab.Companion.videos
import blog.selmetec.data.database.dao.asset.SyncStatusType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.AuthEndpoints
import server.StandInServer
import server.VideoEndpoints
import video.share.BottomSheetShareDialogFullViewState

/**
 * Sharing from the videos tab, reached from the app's start: a card's "share" opens the share
 * sheet, whose "copy link" asks the server for the video's public link, stores it with the video
 * and shares it; "quick share" shares the video's file from the device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareSheetTest {

    private val endpoints = VideoEndpoints()
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "ann@example.com", "secret")), endpoints).useAsAppServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aShareLinkIsMadeAndShared() {
        val tab = VideosTab.open(video("Launch", "sync-7", upload = SyncStatusType.COMPLETED))
        tab.tapCard("Launch")
        tab.tap(StringResourceIds.STATIC_SHARE)
        val sheet = tab.await<BottomSheetShareDialogFragment>()
        until { (sheet.stateHolder.state.get() as BottomSheetShareDialogFullViewState?)?.shareAllowed == true }

        // The sheet's "Copy link" row.
        project.tapShown(DataBindingUtil.getBinding<ShareDialogBinding>(sheet.requireView())!!.contentFrame)
        val link = tab.shared().getStringExtra(Intent.EXTRA_TEXT)
        assertEquals(endpoints.link("sync-7"), link)
        assertEquals(endpoints.link("sync-7"), videos.getVideos2().blockingGet().single().shareUrl)
    }

    @Test
    fun quickShareSharesTheFile() {
        val tab = VideosTab.open(video("Launch"))
        tab.tapCard("Launch")
        tab.tap(StringResourceIds.STATIC_QUICK_SHARE)
        assertEquals("video/mp4", tab.shared().type)
    }
}
