/*
 * Builds one WorkManager request per non-deleted consent across all scenes of a project and, when
 * a request runs, uploads that consent's local file through UploadConsentRequest. The companion
 * factory reads resolution and orientation from each consent's file and stores them with the path
 * and video id in the request's input Data. createWork reads path, orientation, syncId and
 * videoResolution back, stops after too many attempts and sends one UploadConsentPayload. The HTTP
 * response goes through ConsentResponseMapper and any thrown error through toResult, and both end
 * in success, retry or failure.
 */
package blog.selmetec.android.data.workers.video.upload.workers

import app.rx.bindings.NetworkTypes
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.upload.UploadConsentPayload
import app.selmetec.request.UploadConsentRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import app.media.VideoFrames
import retrofit2.Response
import app.work.WorkRequest

class UploadVideoConsentsWorker constructor(
        context: Context,
        params: WorkerParameters,
        private val uploadConsentDataSource: UploadConsentRequest
) : BaseWorker(context, params) {

    companion object Factory {

        /**
         * Returns an empty list when no scene has a non-deleted consent. Every request carries the
         * same tag from workerId.buildTagKey(), so WorkManager can query or cancel the whole group
         * by that tag.
         */
        fun createRequest(context: Context, project: Project, video: Video, workerId: WorkRequest): List<OneTimeWorkRequest> {
            val workRequests = mutableListOf<OneTimeWorkRequest>()

            // The per-scene lists are merged by flatten below in scene order, so requests follow
            // scene order and then consent order within a scene.
            val consents = project.scenes.map { scene -> scene.consents.filter { consent -> !consent.deleted } }
            consents.flatten().forEach { scene ->
                val videoResolution = VideoFrames.getVideoResolution(context, scene.content.localFile)
                // The orientation is stored as its enum ordinal, and createWork turns it back by
                // indexing Orientation.values(), so reordering that enum changes what a queued
                // request decodes to.
                val orientation = VideoFrames.parseOrientation(videoResolution)
                val data = Data.Builder()
                        .putString("path", scene.content.localPath)
                        .putString("videoResolution", videoResolution)
                        .putString("videoId", video.id.toString())
                        .putInt("orientation", orientation.ordinal)
                        .build()

                // With BackoffPolicy.LINEAR and 10 seconds, each retry waits about 10 seconds
                // longer than the previous one, giving roughly 10, 20 and 30 seconds.
                workRequests.add(OneTimeWorkRequest.Builder(UploadVideoConsentsWorker::class.java)
                        .setConstraints(Constraints.Builder()
                                .setRequiredNetworkType(NetworkTypes.getNetworkType(video.user))
                                .build())
                        .setInputData(data)
                        .addTag(workerId.buildTagKey())
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                        .build())
            }

            return workRequests
        }
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        val path = inputData.getString("path") ?: return Single.just(ListenableWorker.Result.failure())
        // A missing orientation key falls back to ordinal 0, and an ordinal outside the enum's
        // range throws here.
        val orientation = Orientation.values()[inputData.getInt("orientation", 0)]
        // If any required key is missing, the work fails without making a network call.
        val syncId = inputData.getString("syncId") ?: return Single.just(ListenableWorker.Result.failure())
        val videoResolution = inputData.getString("videoResolution") ?: return Single.just(ListenableWorker.Result.failure())

        val attempts = runAttemptCount
        // runAttemptCount starts at 0, so up to four uploads run (attempts 0 through 3). The fifth
        // run fails at once.
        if (attempts > 3) {
            return Single.just(ListenableWorker.Result.failure())
        }

        // firstOrError keeps only the first emission, and an empty stream becomes an error that
        // toResult maps to failure. subscribeOn runs the upload on the IO scheduler.
        return uploadConsentDataSource.execute(UploadConsentPayload(syncId, videoResolution, orientation, File(path)))
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .map(ConsentResponseMapper(syncId))
                .onErrorReturn(::toResult)
    }

    // Network failures are retried, every other error fails the work
    private fun toResult(it: Throwable): ListenableWorker.Result {
        // The is checks also match subclasses of these exceptions. Every other error, including
        // exceptions thrown by the mapper, fails the work.
        return when (it) {
            is SocketException,
            is UnknownHostException,
            is ConnectException -> ListenableWorker.Result.retry()
            else -> ListenableWorker.Result.failure()
        }
    }

    /**
     * Turns the Retrofit Response into a WorkManager result, using the syncId it was constructed
     * with.
     */
    private class ConsentResponseMapper(private val syncId: String) : Function<Response<*>, ListenableWorker.Result> {
        override fun apply(t: Response<*>): ListenableWorker.Result {
            val dataBuilder = Data.Builder()

            return when {
                // On success, the syncId goes into the result's output Data.
                t.isSuccessful -> ListenableWorker.Result.success(dataBuilder
                        .putString("syncId", syncId)
                        .build())
                // Only 400, 401 and 500 fail for good. Any other unsuccessful status, for example
                // 404 or 503, is retried under the backoff above.
                t.code() == 401 ||
                        t.code() == 400 ||
                        t.code() == 500 -> ListenableWorker.Result.failure()
                else -> ListenableWorker.Result.retry()
            }
        }
    }
}
