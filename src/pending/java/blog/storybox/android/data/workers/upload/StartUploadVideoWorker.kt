/*
 * Prepares a chunked video upload. It asks the server to start an upload, stores one upload
 * request per presigned URL, and returns the server's sync id as output. If requests are already
 * stored for the video and a sync id was given, it skips the server call and passes that id on.
 * Before that, it shows an upload-started notification when the video can be loaded.
 * UploadResultMapper turns responses into results, and ConnectionErrorMapper does the same for
 * errors.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import blog.storybox.android.data.NotificationDataSource
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.domain.entities.UploadRequest
import blog.storybox.android.domain.entities.Video
import blog.storybox.android.domain.entities.api.StartVideoUploadResponse
import blog.storybox.android.remote.api.RestDataSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

public class StartUploadVideoWorker constructor(
    appContext: Context,
    params: WorkerParameters,
    private val restDataSource: RestDataSource,
    private val databaseDataSource: ProjectDao,
    private val videoRepository: NotificationDataSource
) : BaseWorker(appContext, params) {

    override fun doWork(): Single<Result> {
        val videoResolution = inputData.getString("videoResolution") ?: return Single.just(Result.failure())
        // The stored int is used as an index into Orientation.values(), so it must be a valid
        // ordinal. When the key is absent, the first constant is used.
        val orientation = Orientation.values()[inputData.getInt("orientation", 0)]
        val projectName = inputData.getString("projectName") ?: return Single.just(Result.failure())
        // syncId may be null, and it is still passed to startVideoUpload as it is.
        val syncId = inputData.getString("syncId")
        val fileSize = inputData.getLong("fileSize", 0L)
        val totalChunks = inputData.getInt("totalChunks", 0)
        val videoId = inputData.getLong("videoId", 0L)

        // Give up once the work has been run more than three times
        if (runAttemptCount > 3) {
            // runAttemptCount starts at 0, so runs with counts 0 to 3 go ahead, and the fifth run
            // fails here.
            return Single.just(Result.failure())
        }
        // blockingGet does the lookup synchronously. Any error gives null, so only the
        // notification is skipped and the work itself does not fail.
        val video: Video? = try {
            databaseDataSource.getVideo(videoId).blockingGet()
        } catch (e: Exception) {
            null
        }
        video?.let {
            videoRepository.showUploadStarted(false, video)
        }

        // This query is the source of the chain, so the subscribeOn(Schedulers.io()) below runs it
        // and the steps that follow on the IO scheduler.
        return databaseDataSource.getAllUploadRequestIds(videoId)
            .flatMap(object : Function<List<Long>, Single<Result>> {
                override fun apply(ids: List<Long>): Single<Result> {
                    val resultBuilder = Data.Builder()

                    // Upload requests already stored: reuse the known sync id
                    return if (ids.isNotEmpty() && syncId != null) {
                        resultBuilder.putString("syncId", syncId)
                        Single.just(Result.success(resultBuilder.build()))
                    } else {
                        restDataSource.startVideoUpload(
                            videoResolution,
                            orientation,
                            projectName,
                            syncId,
                            fileSize,
                            totalChunks
                        ).flatMap(object : Function<Response<StartVideoUploadResponse>, Single<Response<StartVideoUploadResponse>>> {
                            override fun apply(result: Response<StartVideoUploadResponse>): Single<Response<StartVideoUploadResponse>> {
                                return if (result.isSuccessful) {
                                    // Order ids start at 1, so the first presigned URL gets
                                    // orderId 1 and the third gets 3.
                                    databaseDataSource.insertUploadRequests(result.body()!!.presignedUrls.mapIndexed { index, it ->
                                        UploadRequest(
                                            presignedUrl = it,
                                            orderId = index + 1,
                                            videoId = videoId
                                        )
                                    }).map(UploadUrlsMapper(result))
                                } else {
                                    // An unsuccessful response skips the insert and goes straight
                                    // to UploadResultMapper, which picks failure or retry from its
                                    // status code.
                                    Single.just(result)
                                }

                            }
                        }).map(UploadResultMapper(resultBuilder))
                    }
                }
            })
            .onErrorReturn(ConnectionErrorMapper)
            .subscribeOn(Schedulers.io())
    }
}
