/*
 * Prepares and runs the step that opens the upload of one project asset. buildRequest reads the
 * asset's local file, scene and project into WorkManager input data. createWork reads that data
 * back, marks the asset in progress and calls the image, voiceover or take start request. It then
 * stores one upload request per returned presigned URL and passes syncId on as output data.
 * Network exceptions and unlisted HTTP codes lead to a retry; other errors mark the asset ERROR
 * through updateSyncStatus, which also emits the project id on progress.projectUpdates.
 */
package blog.selmetec.android.data.workers.project.upload.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.data.asset.AssetRepository
import app.export2.ExportEventHandler
import app.media.MediaUtils2
import app.media.VideoFrames
import app.project.data.ProjectRepository
import app.rx.bindings.NetworkTypes
import app.state.ProgressTracker
import app.selmetec.request.StartImageUpload
import app.selmetec.request.StartTakeUpload
import app.selmetec.request.StartVoiceoverUploadRequest
import app.uploads.UploadRepository
import app.work.FileChunkReader
import app.work.WorkRequest
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.upload.StartTakeUploadPayload
import blog.selmetec.data.entity.upload.StartVideoUploadEntity
import blog.selmetec.data.entity.upload.StartVoiceoverUploadPayload
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The injected repositories and request sources are used only inside createWork and its helpers,
 * so the worker keeps no state between runs apart from what WorkManager stores as input data.
 */
class UploadProjectAssetStartWorker(
    private val context: Context, params: WorkerParameters,
    private val projectRepository: ProjectRepository,
    private val assetsRepository: AssetRepository,
    private val notification: ExportEventHandler,
    private val starTakeUploadUrlDataSource: StartTakeUpload,
    private val startImageTakeUploadDataSource: StartImageUpload,
    private val startVoiceoverUploadDataSource: StartVoiceoverUploadRequest,
    private val uploadRequestRepository: UploadRepository,
    private val progress: ProgressTracker,


) : BaseWorker(context, params) {

    /**
     * The request needs the network type chosen by NetworkTypes for project.user, and it is tagged
     * with workerId's tag key. Retries use linear backoff from 10 seconds, so the waits grow as 10
     * s, 20 s, 30 s and so on.
     */
    companion object {
        /**
         * Declares to Java callers that building the request may throw FileNotFoundException.
         */
        @Throws(FileNotFoundException::class)
        fun buildRequest(
            context: Context,
            project: Project,
            scene: Scene,
            asset: Asset,
            workerId: WorkRequest
        ) =
            OneTimeWorkRequest.Builder(
                UploadProjectAssetStartWorker::class.java
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(
                    NetworkTypes.getNetworkType(project.user)
                ).build()
            ).setInputData(
                Data.Builder()
                    .putString("ownerId", project.projectOwner?.user)
                    .putString("sceneName", scene.name)
                    .putString(
                        "resolution",
                        when {
                            // Resolution is measured once, when the request is built, and stored
                            // as a string, so createWork never reads the media metadata again.
                            asset.type == AssetType.VIDEO -> {
                                VideoFrames.getVideoResolution(context, asset.localFile)
                            }
                            // Voiceover payloads carry no resolution, so audio stores an empty
                            // string.
                            asset.type == AssetType.AUDIO -> {
                                ""
                            }
                            else -> {
                                // Images, and any type other than VIDEO or AUDIO, are measured
                                // through MediaUtils2's file extension.
                                with(MediaUtils2) { asset.localFile.getFileResolution(context) }
                            }
                        }
                    ).putInt(
                        "orientation",
                        project.orientation?.ordinal ?: Orientation.LANDSCAPE.ordinal
                    )
                    .putInt("totalChunks", FileChunkReader.countChunks(asset.localFile.absolutePath))
                    .putString("sceneId", scene.id.hexString)
                    .putString("projectId", project.id.hexString)
                    .putString("assetId", asset.id.toString()).build()
            ).addTag(workerId.buildTagKey()).setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10,
                TimeUnit.SECONDS
            )
                .build()
    }

    /**
     * Writes the new status and progress onto a copy of the stored asset and hands it to
     * deleteAsset. The call is subscribed and not awaited, so the method returns before that write
     * finishes.
     */
    private fun updateSyncStatus(
        assetId: UUID,
        projectId: ObjectIdParcelable,
        progress: Double,
        status: SyncStatusType
    ) {
        assetsRepository.getAsset(assetId).flatMap {
            assetsRepository.deleteAsset(
                it.copy(
                    uploadStatusType = status,
                    uploadProgress = progress, metadata = it.metadata
                )
            )
        }.subscribe()
        // Observers of projectUpdates are told about projectId as soon as the write is subscribed,
        // without waiting for it to complete.
        this.progress.projectUpdates().onNext(projectId)
    }

    // Network errors are retried; any other error marks the asset as failed.
    private fun mapUploadError(
        assetId: UUID,
        projectId: ObjectIdParcelable,
        it: Throwable
    ): Result {
        return when (it) {
            is ConnectException, is SocketException, is UnknownHostException -> {
                // A retry goes through the linear backoff set in buildRequest.
                Result.retry()
            }
            else -> {
                // Progress is reset to 0.0 together with the ERROR status.
                updateSyncStatus(assetId, projectId, 0.0, SyncStatusType.ERROR)
                Result.failure()
            }
        }
    }

    /**
     * The whole chain is subscribed on the io scheduler, so repository and network calls stay off
     * the caller's thread.
     */
    override fun createWork(): Single<Result> {
        val assetId = UUID.fromString(inputData.getString("assetId"))
        // A missing id becomes an empty-string ObjectIdParcelable rather than null.
        val projectId = ObjectIdParcelable(inputData.getString("projectId") ?: "")
        val sceneId = ObjectIdParcelable(inputData.getString("sceneId") ?: "")
        val totalChunks = inputData.getInt("totalChunks", 0)
        val resolution = inputData.getString("resolution") ?: ""
        val orientation = inputData.getInt("orientation", 0)
        val sceneName = inputData.getString("sceneName") ?: ""
        val ownerId = inputData.getString("ownerId") ?: ""
        // The getInt default of 0 selects the first Orientation constant, while buildRequest
        // writes LANDSCAPE's ordinal when the project has none.
        val enum = Orientation.values()[orientation]
        // After too many attempts the asset is marked as failed and the work ends.
        return if (runAttemptCount > 5)
            // runAttemptCount starts at 0, so attempts 0 to 5 try the upload and the seventh run
            // lands here. It returns success, so no further attempt is scheduled.
            assetsRepository.getAsset(assetId)
                .flatMap { asset ->
                    assetsRepository.deleteAsset(
                        asset.copy(uploadStatusType = SyncStatusType.ERROR)
                    )
                }
                .map { Result.success() }
        else assetsRepository.getAsset(assetId).flatMap { asset ->
            projectRepository.getProjectById(projectId)
                .flatMap { project ->
                    val dataBuilder = Data.Builder()
                    // The asset is marked IN_PROGRESS before any network call, so a failure below
                    // must set ERROR again.
                    updateSyncStatus(assetId, projectId, 0.0, SyncStatusType.IN_PROGRESS)
                    notification.onProjectPublished(false, project)
                    // The same payload serves the image and the take request; audio builds its own
                    // payload with only the scene name, file size and project id.
                    val payload = StartTakeUploadPayload(
                        resolution, enum, sceneName,
                        asset.localFile.length(), totalChunks, projectId.hexString, ownerId,
                        sceneId.hexString
                    )
                    // Each branch takes the first emission of its request; firstOrError turns a
                    // stream that completes empty into an error, which onErrorReturn then maps.
                    when (asset.type) {
                        AssetType.IMAGE -> startImageTakeUploadDataSource.execute(payload)
                            .firstOrError()
                        AssetType.AUDIO -> startVoiceoverUploadDataSource.execute(
                            StartVoiceoverUploadPayload(
                                sceneName,
                                asset.localFile.length(), projectId.hexString
                            )
                        ).firstOrError()
                        else -> starTakeUploadUrlDataSource.execute(payload)
                            .firstOrError()
                    }.flatMap { response ->
                        if (response.isSuccessful) {
                            // URLs are numbered from 1 in list order, so three URLs become parts
                            // 1, 2 and 3, all tied to assetId. The body is read as
                            // StartVideoUploadEntity whatever the asset type, and the response is
                            // passed on unchanged.
                            uploadRequestRepository.createUploadRequests(
                                (response.body() as StartVideoUploadEntity).presignedUrls.mapIndexed { i, url ->
                                    UploadRequest(url, i + 1, assetId)
                                }
                            ).map { response }
                        } else Single.just(response)
                    }.map {
                        // On success, syncId is the only output value. Codes 401, 400 and 500 mark
                        // the asset ERROR and fail; any other unsuccessful code, such as 404 or
                        // 503, is retried.
                        if (it.isSuccessful) {
                            val body: StartVideoUploadEntity = it.body() as StartVideoUploadEntity
                            Result.success(
                                dataBuilder.putString("syncId", body.syncId).build()
                            )
                        } else if (it.code() == 401 || it.code() == 400 || it.code() == 500) {
                            updateSyncStatus(assetId, projectId, 0.0, SyncStatusType.ERROR)
                            Result.failure()
                        } else Result.retry()
                    }
                }
        }.onErrorReturn {
            // Catches errors from every step above, including the asset and project lookups, and
            // sorts them into retry or failure.
            mapUploadError(
                assetId,
                projectId, it
            )
        }.subscribeOn(Schedulers.io())
    }
}
