package blog.selmetec.android.features.main.videos

import android.content.ComponentName
import android.os.Looper
import app.injection.LayoutIds
import app.inputdialog.InputResult
import app.listitem.ListItemModel
import app.state2.ItemState
import app.video.list.VideoModel
import blog.selmetec.android.Application
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import blog.selmetec.data.repository.videos.VideoContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.VideoListStrings
import java.io.File
import java.util.UUID

/**
 * The videos tab in the running app, for a signed-in user: the component builds the list's
 * presenter over the app's video store; the user's videos are listed, a name typed in the input
 * sheet renames one, and deleting one from the device removes it.
 */
@RunWith(RobolectricTestRunner::class)
class VideoListScreenTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun videosAreListedRenamedAndDeleted() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        Robolectric.setupContentProvider(VideoContentProvider::class.java, "${app.packageName}.VIDEO_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "videos-tab-user", username = "ann", email = "ann@example.com")).blockingGet()
        val videos = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository
        val launch = video("Launch").also { videos.saveVideo(it).blockingGet() }
        videos.saveVideo(video("Teaser")).blockingGet()
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main

        val screen = VideoFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        awaitList(screen) { it.size == 2 }
        assertEquals(setOf("Launch", "Teaser"), names(screen))

        // The input sheet's result, as it reaches the screen that opened it.
        main.fragmentResultSubject.onNext(result(LayoutIds.videos_tab_index, InputResult("Holiday", launch)))
        awaitList(screen) { names(it) == setOf("Holiday", "Teaser") }
        assertEquals("Holiday", videos.getVideoById(launch.id).blockingGet().name)

        // The delete choice picked in the options sheet.
        main.fragmentResultSubject.onNext(result(LayoutIds.fragment_tab_index,
            ListItemModel(VideoListStrings.deleteFromDevice, 0, parcelableData = launch)))
        awaitList(screen) { it.size == 1 }
        assertEquals(setOf("Teaser"), names(screen))
        assertEquals(1, videos.getVideos2().blockingGet().size)
    }

    private fun result(request: Int, payload: Any) = ItemState().apply {
        index = app.resources.getInteger(request)
        total = ItemState.stateIdle
        this.payload = payload
    }

    private fun names(screen: VideoFragment) = names(screen.adapter.items)

    private fun names(items: List<Any>) = items.map { (it as VideoModel).video.name }.toSet()

    private fun video(name: String): Video {
        val file = File(app.filesDir, "$name.mp4").apply { writeBytes(ByteArray(16)) }
        return Video(
            id = UUID.randomUUID(), projectId = null, syncId = null, name = name, creationDate = 1L,
            asset = Asset(
                UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.COMPLETED, SyncStatusType.NONE,
                0.0, 0.0, file.path, null, UrlType.OBJECT, null, emptyList(), null
            ),
            uploadDate = 2L, shareUrl = null, userId = "videos-tab-user", size = 16L, thumbnailUrl = null, user = null,
            approvalStatus = null
        )
    }

    private fun awaitList(screen: VideoFragment, condition: (List<Any>) -> Boolean) {
        // The video store answers on its own thread.
        val end = System.currentTimeMillis() + 10_000
        while (!condition(screen.adapter.items) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
