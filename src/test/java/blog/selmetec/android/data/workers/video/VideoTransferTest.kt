package blog.selmetec.android.data.workers.video

import androidx.room.Room
import app.download.DownloadRepository
import app.download.auth.ApiInterceptors
import app.download.auth.HttpClientFactory
import app.uploads.UploadRequestRepositoryImpl
import app.work.FileChunkReader
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.database.ResourceStore
import blog.selmetec.data.database.dao.upload.UploadRequestDAO_Impl
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.upload.UploadPartPayload
import di2.ApiConfig
import network.RetrofitApiFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer
import server.VideoTransferEndpoints
import java.util.Random
import java.util.UUID

/**
 * The steps of the video upload chain (start, parts to their signed URLs with the ETags kept for
 * resuming, finish) and of the download, through the app's REST clients against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTransferTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val transfers = VideoTransferEndpoints()
    private val server = StandInServer.start(transfers).useAsAppServer()
    private val interceptors = ApiInterceptors(ApiConfig().version, RuntimeEnvironment.getApplication())
    private val client = RetrofitApiFactory(HttpClientFactory(interceptors), GsonConverterFactory.create(), ApiConfig().baseUrl)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ResourceStore::class.java)
        .allowMainThreadQueries().build()
    private val uploads = UploadRequestRepositoryImpl(UploadRequestDAO_Impl(db))

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun videoUploadedInPartsDownloadsBackToTheSameBytes() {
        val bytes = ByteArray(12 * 1024 * 1024).also { Random(7).nextBytes(it) }
        val file = folder.newFile("render.mp4").apply { writeBytes(bytes) }
        val asset = UUID.randomUUID()
        val chunks = FileChunkReader.countChunks(file.path)

        val start = client.api().startVideoUpload("1920x1080", Orientation.values().first(), "Spring", null, file.length(), chunks)
            .blockingGet().body()!!
        uploads.createUploadRequests(start.presignedUrls.mapIndexed { i, url -> UploadRequest(url, i + 1, asset) }).blockingGet()

        for (chunk in 0 until chunks) {
            val part = uploads.getUploadRequest(asset, chunk + 1).blockingGet()
            val sent = client.uploadApi().upload(part.url, FileChunkReader.readChunk(file.path, chunk)
                .toRequestBody("application/octet-stream".toMediaType())).blockingGet()
            uploads.save(part.copy(eTag = sent.headers()["ETag"]!!.replace("\"", ""))).blockingGet()
        }
        val parts = uploads.getAllUploadRequests(asset).blockingGet().map { UploadPartPayload(it.eTag!!, it.partNumber) }
        assertEquals(200, client.longRunningApi().finishVideoUpload(start.syncId, parts).blockingGet().code())

        val download = DownloadRepository(GsonConverterFactory.create(), interceptors, ApiConfig().baseUrl)
            .downloadById(start.syncId) { _, _, _ -> }.blockingGet()
        @Suppress("UNCHECKED_CAST")
        assertArrayEquals(bytes, (download.data as Response<ResponseBody>).body()!!.bytes())
        assertEquals(3, parts.size)
    }

    @Test
    fun finishWithAPartThatNeverArrivedIsRefused() {
        val start = client.api().startVideoUpload("1920x1080", Orientation.values().first(), "Spring", null, 10L, 2)
            .blockingGet().body()!!
        client.uploadApi().upload(start.presignedUrls[0], "abc".toByteArray().toRequestBody()).blockingGet()

        val finish = client.longRunningApi().finishVideoUpload(start.syncId, listOf(UploadPartPayload("x", 1), UploadPartPayload("y", 2)))
            .blockingGet()
        assertEquals(400, finish.code())
    }
}
