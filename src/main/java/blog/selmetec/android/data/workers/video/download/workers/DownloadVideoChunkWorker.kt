package blog.selmetec.android.data.workers.video.download.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.assets2.AppSchedulers
import app.collections.FileDownloader
import app.download.DownloadService
import app.export2.ExportEventHandler
import app.state.ProgressTracker
import app.video.storage.VideoRepository
import work.WorkerId
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import androidx.work.c_2
import q3.d_2
import q3.n_2
import q3.p_2

class DownloadVideoChunkWorker(
    context: Context,
    params: WorkerParameters,
    private val videosRepository: VideoRepository,
    private val progress: ProgressTracker,
    private val notification: ExportEventHandler,
    private val downloadService: DownloadService
) : BaseWorker(context, params) {

    /**
     * Holds the progress-update subscriptions so they can all be disposed once the download chain
     * ends.
     */
    val compositeDisposable by lazy { CompositeDisposable() }

    override fun createWork(): Single<c_2.a_2> {
        val videoId = UUID.fromString(f().k("videoId"))
        // Once g() exceeds 3, the work ends with c_2.a_2.a() without loading the video.
        if (g() > 3) {
            return Single.n(c_2.a_2.a())
        }
        return videosRepository.getVideoById(videoId)
            .u(Schedulers.d())
            .l { video ->
                // The listener reports the transferred bytes first and the total size second.
                downloadService.download(video.syncId!!) { dataTransmitted, fileSize, _ ->
                        updateProgress(videoId, fileSize, dataTransmitted)
                    }
                    .u(AppSchedulers.serialScheduler)
                    .k { it.data != null }
                    .h()
                    .o { it.data!! }
                    .h { response ->
                        val contentLength = response.body()!!.contentLength()
                        val readBytes = response.body()!!.contentLength()
                        updateProgress(videoId, contentLength, readBytes)
                    }
                    .g { aj.a_2.c(it) }
                    .o<c_2.a_2> { response ->
                        when {
                            response.isSuccessful -> {
                                // The local file is written only for successful responses.
                                FileDownloader.writeResponseToFile(video.asset.localFile, response)
                                c_2.a_2.c()
                            }
                            // These status codes end with a() rather than b(), so they are never
                            // retried.
                            response.code() == 401 || response.code() == 400 -> c_2.a_2.a()
                            response.code() == 500 -> c_2.a_2.a()
                            else -> c_2.a_2.b()
                        }
                    }
                    .g { aj.a_2.c(it) }
                    // Network errors are retried, anything else fails the work.
                    .r { throwable ->
                        when (throwable) {
                            is ConnectException,
                            is SocketException,
                            is UnknownHostException,
                            is IOException -> c_2.a_2.b()
                            else -> c_2.a_2.a()
                        }
                    }
            }.f { compositeDisposable.d() }
    }

    private fun updateProgress(videoId: UUID, fileSize: Long, dataTransmitted: Long) {
        compositeDisposable.b(videosRepository.getVideoById(videoId)
            .l { video ->
                val updated = video.copy(asset = video.asset.copy(progress = dataTransmitted.toDouble() / fileSize * 100))
                // Each update re-reads the stored video, so the progress is applied to the latest
                // saved copy.
                videosRepository.saveVideo(updated)
                    .o { updated }
            }
            .e {
                // Emits only after the save completes, matching the order used by the notification
                // worker.
                progress.updates.onNext(it)
                notification.onVideoToggled(true, it)
            }
            .u(Schedulers.d())
            .s({ }, { aj.a_2.c(it) })
        )
    }

    companion object {

        fun createRequest(
            video: Video,
            networkType: n_2,
            workerId: WorkerId
        ): p_2 {
            // Unlike the notification request, this one passes the caller's networkType into its
            // d_2 builder.
            return p_2.a_2(DownloadVideoChunkWorker::class.java)
                .l(androidx.work.b_2.a_2()
                    .f("videoId", video.id.toString())
                    .a()
                )
                .j(d_2.a_2().b(networkType).a())
                .a(workerId.buildTagKey())
                .i(q3.a_2.LINEAR, 10L, TimeUnit.SECONDS)
                .b()
        }
    }
}
