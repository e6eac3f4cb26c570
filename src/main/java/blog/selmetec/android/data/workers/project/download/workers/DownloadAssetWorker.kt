/*
 * Downloads one asset's file in a WorkManager job and keeps the stored asset record's status and
 * progress current while it runs. createWork reads the asset and returns success at once when a
 * COMPLETED file is already on disk (videos must also pass IsoFileValidator). Otherwise it marks
 * the asset IN_PROGRESS, resolves the URL (through the signed URL request for OBJECT assets),
 * downloads it and writes the body to the asset's local file. Progress callbacks and status
 * changes each re-read the asset, hand an updated copy to deleteAsset and signal the project on
 * ProgressTracker. The run ends in success, retry or a recorded ERROR, and buildRequest creates
 * the request whose input keys createWork reads.
 */
package blog.selmetec.android.data.workers.project.download.workers

import androidx.work.WorkManager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.AssetMetadata
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.SyncStatusType.COMPLETED
import blog.selmetec.data.database.dao.asset.SyncStatusType.ERROR
import blog.selmetec.data.database.dao.asset.SyncStatusType.IN_PROGRESS
import blog.selmetec.data.database.dao.asset.UrlType
import app.download.DownloadService
import app.collections.FileDownloader
import io.reactivex.rxjava3.core.Observable
import blog.selmetec.data.entity.video.SignedUrlEntity
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.media.MediaUtils2
import app.data.asset.AssetRepository
import app.selmetec.request.GetSignedUrl
import app.assets2.AppSchedulers
import app.state.ProgressTracker
import app.work.IsoFileValidator
import app.work.WorkRequest

/**
 * Dependencies arrive through the constructor, so WorkManager's default reflective creation, which
 * passes only a Context and WorkerParameters, cannot build this worker.
 */
class DownloadAssetWorker(
    context: Context,
    params: WorkerParameters,
    private val assetsRepository: AssetRepository,
    private val signedUrlDataSource: GetSignedUrl,
    private val downloadWithProgress: DownloadService,
    private val progress: ProgressTracker,
) : BaseWorker(context, params) {

    /**
     * Holds only the progress-write subscriptions. clear() cancels them but leaves the set usable,
     * and setAssetStatus writes are never added, so clearing never cancels them.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun createWork(): Single<Result> {

        // Throws if the assetId input is missing or is not a UUID. buildRequest always writes both
        // keys.
        val assetId = UUID.fromString(inputData.getString("assetId"))
        val projectId = ObjectIdParcelable(inputData.getString("projectId").orEmpty())

        // After too many attempts the asset is marked as failed and the work ends
        return if (runAttemptCount > 3) {
            // runAttemptCount starts at 0, so runs 0 to 3 try the download and the fifth run takes
            // this branch; it ends with success so WorkManager schedules no further retry.
            assetsRepository.getAsset(assetId)
                .flatMap { asset ->
                    assetsRepository.deleteAsset(
                        asset.copy(
                            downloadStatusType = ERROR
                        )
                    )
                }
                .map(SuccessMapper)
        } else {
            return assetsRepository.getAsset(assetId)
                .flatMap { asset ->
                    if (asset.downloadStatusType == COMPLETED && asset.localFile.exists()) {
                        // A completed record with an existing file is accepted as is for non-video
                        // types. A video must also pass IsoFileValidator, or it is downloaded
                        // again.
                        if (asset.type != AssetType.VIDEO || IsoFileValidator.isValidVideo(asset.localFile)) {
                            return@flatMap Single.just(Result.success())
                        }
                    }

                    // Status writes run on their own subscription, so the download starts without
                    // waiting for this write to be stored.
                    setAssetStatus(assetId, projectId, 0.0, IN_PROGRESS)

                    // OBJECT assets fetch a signed URL first, and every other type downloads
                    // remoteUrl directly. Both paths throw if remoteUrl is null.
                    val urlObservable = if (asset.urlType == UrlType.OBJECT) {
                        signedUrlDataSource.execute(asset.remoteUrl!!).map { FileUrlExtractor.apply(it as Response<SignedUrlEntity>) }
                    } else {
                        Observable.just(asset.remoteUrl!!)
                    }

                    // singleOrError fails unless exactly one URL is emitted, and such failures lie
                    // outside onErrorReturn, so they bypass handleError. If NonNullPredicate drops
                    // the download emission, toSingle fails with NoSuchElementException, which
                    // handleError records as ERROR.
                    return@flatMap urlObservable.singleOrError()
                        .flatMap { url: String ->
                            downloadWithProgress.downloadFromUrl(url) { bytesRead, contentLength, done ->
                                reportDownloadProgress(
                                    projectId, assetId,
                                    contentLength, bytesRead
                                )
                            }
                                .subscribeOn(AppSchedulers.networkScheduler)
                                .filter(NonNullPredicate)
                                .toSingle()
                                .map(ResponseExtractor)
                                .map { responseBody ->
                                    disposables.clear()

                                    // disposables.clear() above cancels any progress writes still
                                    // pending, so none of them can land after the final status.
                                    // The HTTP code then selects the result.
                                    return@map when {
                                        responseBody.isSuccessful -> {
                                            // Writes into the same local file that the early-exit
                                            // check above tests.
                                            FileDownloader.writeResponseToFile(
                                                asset.localFile,
                                                responseBody
                                            )
                                            // Sets progress to exactly 100, and for audio and
                                            // video it measures the duration from the file just
                                            // written.
                                            setAssetStatus(assetId, projectId, 100.0, COMPLETED)
                                            Result.success()
                                        }
                                        // These codes record ERROR and end with success, so
                                        // WorkManager never retries them.
                                        responseBody.code() == 401 || responseBody.code() == 400 || responseBody.code() == 500 -> {
                                            setAssetStatus(assetId, projectId, 0.0, ERROR)
                                            Result.success()
                                        }
                                        else -> {
                                            // Any other non-2xx code, such as 404 or 503, retries
                                            // after the linear backoff set in buildRequest.
                                            Result.retry()
                                        }
                                    }
                                }
                                .onErrorReturn { t -> handleError(assetId, projectId, t) }
                        }.doFinally { disposables.clear() }
                }
        }
    }

    /**
     * Re-reads the asset instead of taking the caller's copy, so the write builds on the latest
     * stored progress. createWork's result never waits for this write to finish.
     */
    private fun setAssetStatus(
        assetId: UUID,
        projectId: ObjectIdParcelable,
        downloadProgress: Double,
        syncStatusType: SyncStatusType
    ) {
        assetsRepository.getAsset(assetId)
            .subscribeOn(Schedulers.io())
            .flatMap { asset ->
                val metadata = when (asset.type) {
                    AssetType.VIDEO -> {
                        // When metadata is missing, a new one is created with a random id and zero
                        // duration. Duration is measured only for COMPLETED and is 0 for every
                        // other status.
                        val metadata = asset.metadata ?: AssetMetadata(UUID.randomUUID(), 0L)
                        metadata.copy(
                            duration = if (syncStatusType == COMPLETED) {
                                with(MediaUtils2) { asset.localFile.getFileDuration().toLong() }
                            } else 0
                        )
                    }
                    AssetType.AUDIO -> {
                        val metadata = asset.metadata ?: AssetMetadata(UUID.randomUUID(), 0L)
                        metadata.copy(
                            duration = if (syncStatusType == COMPLETED) {
                                // Same as the video branch, but measured with audio = true.
                                with(MediaUtils2) { asset.localFile.getFileDuration(audio = true).toLong() }
                            } else 0
                        )
                    }
                    else -> {
                        // Every other type is stored with its metadata set to null.
                        null
                    }
                }

                val updatedAsset = asset.copy(
                    downloadProgress = downloadProgress,
                    downloadStatusType = syncStatusType,
                    metadata = metadata
                )

                // The project signal fires before deleteAsset runs.
                progress.projectUpdates().onNext(projectId)
                assetsRepository.deleteAsset(updatedAsset)
            }
            .subscribe(UnitConsumer, ErrorConsumer)
    }

    private fun reportDownloadProgress(
        projectId: ObjectIdParcelable,
        assetId: UUID, fileSize: Long, dataTransmitted: Long
    ) {
        // Each callback adds one read-and-write subscription to disposables, where the later
        // clear() can cancel it.
        disposables.add(
            assetsRepository.getAsset(assetId)
                .flatMap { asset ->
                    val progress = (dataTransmitted.toDouble() / fileSize.toDouble()) * 100

                    // The value is a percentage, e.g. 2,500,000 of 10,000,000 bytes gives 25.0.
                    // Only downloadProgress changes, and the stored status stays as it is.
                    val updatedAsset = asset.copy(
                        downloadProgress = progress,
                    )

                    this.progress.projectUpdates().onNext(projectId)
                    assetsRepository.deleteAsset(updatedAsset)
                }
                .subscribeOn(Schedulers.io())
                .subscribe(UnitConsumer, ErrorConsumer)
        )
    }

    // Network and I/O failures are retried; any other failure marks the asset as failed
    private fun handleError(
        assetId: UUID,
        projectId: ObjectIdParcelable,
        throwable: Throwable
    ): Result {
        // ConnectException, SocketException and UnknownHostException are all IOException subtypes,
        // so every IOException, including a socket timeout, leads to a retry.
        return when (throwable) {
            is ConnectException,
            is SocketException,
            is UnknownHostException,
            is IOException -> {
                Result.retry()
            }
            else -> {
                // Anything else, such as NoSuchElementException, records ERROR and ends with
                // success, so no retry follows.
                setAssetStatus(assetId, projectId, 0.0, ERROR)
                Result.success()
            }
        }
    }

    companion object {
        /**
         * The input keys must match the ones createWork reads. The network type becomes a run
         * constraint, and the tag comes from workerId.
         */
        fun buildRequest(projectId: ObjectIdParcelable, asset: Asset, networkType: NetworkType, workerId: WorkRequest): OneTimeWorkRequest {
            val inputData = Data.Builder()
                .putString("assetId", asset.id.toString())
                .putString("projectId", projectId.hexString)
                .build()

            // Linear backoff grows the delay with each retry from a 10 second base, e.g. 10, 20,
            // then 30 seconds.
            return OneTimeWorkRequestBuilder<DownloadAssetWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
                .setInputData(inputData)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()
        }
    }
}
