/*
 * Downloads one asset file for WorkManager and records its sync state. createWork reads the asset
 * whose id is in the input data, and resets its state when the remote modification date is more
 * than a second newer than the local file. It skips the download when a completed file already
 * passes a check for its type, otherwise resolves the URL (signed for OBJECT assets) and downloads
 * the file. Byte progress reaches ProgressTracker through short-lived subscriptions held in
 * disposables, which are disposed once the response arrives. The outcome is success, success with
 * ERROR state, or retry, and the companion builds the matching one-time request.
 */
package blog.selmetec.android.data.workers.asset.workers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.assets2.AppSchedulers
import app.collections.parseIsoDate
import app.collections.FileDownloader
import app.data.asset.AssetRepository
import app.download.DownloadService
import logging.Logger
import app.media.MediaUtils2
import app.state.ProgressTracker
import app.selmetec.request.GetSignedUrl
import files.FileUtils
import app.work.WorkRequest
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.AssetMetadata
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import blog.selmetec.data.entity.video.SignedUrlEntity
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit

class DownloadAssetWorker(context: Context,
                          params: WorkerParameters,
                          private val assetsRepository: AssetRepository,
                          private val progress: ProgressTracker,
                          private val downloadWithProgress: DownloadService,
                          private val signedUrlDataSource: GetSignedUrl) : BaseWorker(context,
    params) {

    /**
     * Holds the progress lookups started by trackDownloadProgress; after createWork disposes it,
     * any further lookups added here are disposed at once.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Blocks the calling thread until the asset is read, rebuilt with the given status and
     * progress, published to ProgressTracker and passed to deleteAsset.
     */
    private fun saveSyncStatus(assetId: UUID,
                               downloadProgress: Double,
                               syncStatusType: SyncStatusType) {

        val assetSingle = assetsRepository.getAsset(assetId)

        assetSingle.flatMap { asset ->

            var metadata: AssetMetadata? = null
            // Only VIDEO assets keep metadata; for every other type the copy below sets metadata
            // to null.
            if (asset.type == AssetType.VIDEO) {
                // A video without metadata gets a fresh one with a random id, and its duration is
                // read from the local file only on COMPLETED, otherwise 0.
                metadata = (asset.metadata ?: AssetMetadata(UUID.randomUUID(),
                    0L)).copy(duration = when (syncStatusType) {
                    SyncStatusType.COMPLETED -> with(MediaUtils2) { asset.localFile.getFileDuration().toLong() }
                    else -> 0L
                })
            }

            val updated = asset.copy(downloadStatusType = syncStatusType,
                downloadProgress = downloadProgress,
                metadata = metadata)

            progress.assetUpdates().onNext(updated)
            assetsRepository.deleteAsset(updated)
        }.blockingGet()


    }


    /**
     * Publishes progress as a percentage, e.g. 512 of 2048 bytes gives 25.0; a fileSize of 0
     * yields Infinity, or NaN when nothing was sent, because the division is in Double.
     */
    private fun trackDownloadProgress(assetId: UUID,
                                      fileSize: Long,
                                      dataTransmitted: Long) {

        disposables.add(assetsRepository.getAsset(assetId).map { asset ->

            val count: Double = dataTransmitted.toDouble() / fileSize * 100

            val updated = asset.copy(downloadProgress = count)
            progress.assetUpdates().onNext(updated)

        }.subscribe({
        }, {
            // Read failures are only logged, so progress reporting never fails the download.
            Logger.logError(it)
        }))
    }

    /**
     * The `when` covers every AssetType, so a new type must be added here; FILTER, TEMPLATE, PLIST
     * and OTHER need only a non-empty file.
     */
    private fun isAssetComplete(asset: Asset): Boolean {

        return when (asset.type) {

            AssetType.VIDEO -> asset.localFile.hasVideo()
            AssetType.IMAGE -> asset.localFile.isValidImage()
            AssetType.MUSIC -> asset.localFile.hasAudio()
            AssetType.FILTER -> asset.localFile.exists() && asset.localFile.length() > 0L
            AssetType.FONT -> asset.localFile.hasContent()
            AssetType.ANIMATION -> asset.localFile.isValidJson()
            AssetType.TEMPLATE -> asset.localFile.exists() && asset.localFile.length() > 0L
            AssetType.PLIST -> asset.localFile.exists() && asset.localFile.length() > 0L
            AssetType.OTHER -> asset.localFile.exists() && asset.localFile.length() > 0L
            AssetType.AUDIO -> asset.localFile.hasAudio()
        }


    }

    private fun File.hasAudio(): Boolean {

        if (this.exists().not()) {
            return false
        }

        val length = this.length()
        if (length == 0L) {
            return false
        }

        // Any exception from reading the file is swallowed and ends in false, and the finally
        // block always releases the native retriever.
        val retriever = MediaMetadataRetriever()
        try {

            retriever.setDataSource(this.absolutePath)
            // The retriever reports this key as the string "yes" when the file has an audio track.
            return "yes" == retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
            )
        } catch (e: Exception) {
        } finally {
            Logger.log("Releasing retreiver")
            retriever.release()
        }

        return false

    }

    private fun File.hasContent(): Boolean {

        if (this.exists().not()) {
            return false
        }

        return this.length() > 0
    }

    private fun File.isValidImage(): Boolean {

        if (this.exists().not()) {
            return false
        }

        val length = this.length()
        if (length == 0L) {
            return false
        }

        //step 2:
        //make sure the image is not corrupted
        return try {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds only the header is parsed: decodeFile returns null and
            // outWidth/outHeight stay -1 if the header cannot be read.
            options.inJustDecodeBounds = true
            val bm: Bitmap? = BitmapFactory.decodeFile(
                this.absolutePath, options
            )
            bm?.recycle()
            options.outWidth != -1 && options.outHeight != -1
        } catch (t: Throwable) {
            false
        }


    }

    private fun File.isValidJson(): Boolean {

        if (this.exists().not()) {
            return false
        }

        val length = this.length()
        if (length == 0L) {
            return false
        }

        //step 2:
        //make sure the file holds valid JSON
        return try {
            // The parsed value is thrown away; only the absence of a parse error matters.
            Gson().fromJson(FileUtils.readText(this), Any::class.java)

            true
        } catch (t: Throwable) {
            false
        }


    }

    /**
     * Same steps as hasAudio, but checks for a video track.
     */
    private fun File.hasVideo(): Boolean {

        if (this.exists().not()) {
            return false
        }

        val length = this.length()
        if (length == 0L) {
            return false
        }

        val retriever = MediaMetadataRetriever()
        try {

            retriever.setDataSource(this.absolutePath)
            return "yes" == retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO
            )
        } catch (e: Exception) {
        } finally {
            retriever.release()
        }

        return false

    }

    override fun createWork(): Single<Result> {

        //after more than five attempts simply fail
        if (runAttemptCount > 5) {
            return Single.just(Result.failure())
        }

        val assetId = inputData.getString("assetId") ?: ""
        // A missing id becomes "", which makes UUID.fromString throw before any Single is built.
        val assetUUID = UUID.fromString(assetId)

        return assetsRepository.getAsset(assetUUID).flatMap { current ->

            val lastModified = current.lastModifiedDate?.parseIsoDate()?.time ?: 0L
            val lastLocal = current.localFile.lastModified()
            // Both times are in milliseconds; e.g. remote 10_000 and local 8_500 give 1_500, which
            // triggers a reset. A missing local file reads as 0, so any dated asset resets.
            val lastModDate = lastModified - lastLocal

            // the remote copy is newer than the local file: reset the download state and reload
            if (lastModDate > 1000L) {
                assetsRepository.deleteAsset(current.copy(downloadStatusType = SyncStatusType.NONE,
                    downloadProgress = 0.0)).flatMap {
                    // Reads the asset again so the rest of the chain sees the stored reset state.
                    assetsRepository.getAsset(assetUUID)
                }
            } else {
                Single.just(current)
            }
        }.flatMap { asset ->

            if (asset.downloadStatusType == SyncStatusType.COMPLETED && asset.localFile.exists()) {

                // A file marked COMPLETED that fails its type check is downloaded again.
                val complete = isAssetComplete(asset)

                if (complete) {
                    return@flatMap Single.just(Result.success())
                }

            }

            val urlObservable = if (asset.urlType == UrlType.OBJECT) {
                // Throws if the response body is null; the NullPointerException reaches
                // onErrorReturn and marks the asset ERROR.
                signedUrlDataSource.execute(asset.remoteUrl!!)
                    .map { response ->
                        val urlData = response.body() as SignedUrlEntity?
                        urlData!!.url
                    }
            } else {
                Observable.just(asset.remoteUrl!!)
            }

            // singleOrError needs exactly one URL; Observable.just always emits one.
            return@flatMap urlObservable.singleOrError().flatMap { url ->

                downloadWithProgress.downloadFromUrl(url) { transmitted, size, _ ->
                    trackDownloadProgress(asset.id, size, transmitted)
                }.subscribeOn(AppSchedulers.ioScheduler)
            }.filter { progress ->
                progress.data != null
            }.toSingle().map { progress ->

                val response: Response<*> = progress.data as Response<*>
                // Stops pending progress lookups before the final status is saved, so a late
                // progress update cannot follow it.
                disposables.dispose()

                if (response.isSuccessful) {
                    FileDownloader.writeResponseToFile(asset.localFile, response as Response<ResponseBody>)
                    saveSyncStatus(asset.id, 100.0, SyncStatusType.COMPLETED)
                    Result.success()
                } else if (response.code() == 401 || response.code() == 400 || response.code() == 500) {
                    //move on
                    saveSyncStatus(asset.id, 0.0, SyncStatusType.ERROR)

                    // These codes are treated as final: the asset is marked ERROR and the work
                    // ends as success, so it is not retried.
                    Result.success()
                } else {
                    // Any other code, e.g. 404 or 503, retries with the backoff set in
                    // createRequest.
                    Result.retry()
                }

            }.onErrorReturn { e ->
                if (e is ConnectException || e is SocketException || e is UnknownHostException || e is IOException) {
                    // ConnectException, SocketException and UnknownHostException all extend
                    // IOException, so any IO failure retries.
                    Result.retry()
                } else {
                    // Any other error marks the asset ERROR and ends as success, so the work is
                    // not run again.
                    saveSyncStatus(asset.id, 0.0, SyncStatusType.ERROR);
                    Result.success()
                }

            }


        }
    }

    companion object Factory {

        /**
         * Runs only with a network connection, passes the asset id under "assetId" as createWork
         * expects, and tags the request with the key built from workerId.
         */
        fun createRequest(assetId: UUID,
                         user: User,
                         workerId: WorkRequest) : OneTimeWorkRequest {

            val builder = OneTimeWorkRequest.Builder(DownloadAssetWorker::class.java)

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            builder.setConstraints(constraints)


            val data = Data.Builder()
                    .putString("assetId", assetId.toString())
                    .build()
            builder.setInputData(data)

            builder.addTag(workerId.buildTagKey())
            // With LINEAR backoff each retry waits 10 seconds longer than the last: 10, 20, 30
            // seconds and so on.
            builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)

            return builder.build()
        }
    }
}
