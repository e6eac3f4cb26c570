/*
 * Reloads a project by id and, once it loads, schedules WorkManager uploads for every take,
 * consent and voice-over asset that still needs sending. Each asset gets its own uniquely named
 * chain: a start worker, one chunk worker per chunk, a merge worker, and then a take, consent or
 * voice-over finish worker. These chains are combined with a per-project notification chain and
 * enqueued together. Every worker receives the same project-level completion request, so the whole
 * upload is tied to one project id.
 */
package app.data.project

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetChunkWorker
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetMergeWorker
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetStartWorker
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectConsentFinishWorker
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectNotificationWorker
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectTakeFinishWorker
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectVoiceOverAssetStartWorker
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectVoiceOverFinishWorker
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Single
import app.state.ProgressTracker
import app.project.data.ProjectRepository
import app.collections.ListUtils
import app.work.FileChunkReader
import app.work.ProjectUploadByIdRequest
import app.work.ProjectUploadRequest
import app.work.WorkType

/**
 * Needs an Android Context to obtain WorkManager; the repository supplies a fresh copy of the
 * project before anything is scheduled.
 */
class ProjectUploader(
  private val context: Context,
  private val projectRepository: ProjectRepository,
  private val progress: ProgressTracker
) : ProjectLoader {

  /**
   * Emits Unit once the work is enqueued; if the repository lookup fails, nothing is scheduled and
   * the error is passed on.
   */
  override fun loadProject(project: Project): Single<Unit> {
    // The doOnSuccess lambda parameter shadows the argument, so all scheduling below uses the
    // reloaded project rather than the caller's instance.
    return projectRepository.getProjectById(project.id)
        .doOnSuccess { project ->
          val completionWorkRequest = ProjectUploadByIdRequest(WorkType.WORK, project.id)
          val notificationWorkRequest = ProjectUploadByIdRequest(WorkType.NOTIFICATION, project.id)
          // Per scene, the take list plus its selected take is de-duplicated by content id, so a
          // selected take that is also in takes is uploaded once. An asset is kept only if it is
          // not COMPLETED and its local file exists and is non-empty.
          val uploadAssetTakes = project.scenes.map { scene ->
            (scene.takes + ListUtils.toListOrEmpty(scene.selectedTake))
                .distinctBy { it.content.id }
          }
              .flatten()
              .filter { it.content.uploadStatusType != SyncStatusType.COMPLETED }
              .filter { it.content.localFile.exists() }
              .filter { it.content.localFile.length() > 0 }
          // Consents pass through the same per-scene de-duplication and the same status and file
          // checks as takes.
          val uploadAssetConsents = project.scenes.map { scene ->
            scene.consents
                .distinctBy { it.content.id }
          }
              .flatten()
              .filter { it.content.uploadStatusType != SyncStatusType.COMPLETED }
              .filter { it.content.localFile.exists() }
              .filter { it.content.localFile.length() > 0 }
          // Voice-over assets come from the project's audio overlays rather than its scenes and
          // are de-duplicated by asset id.
          val uploadAssetVoiceOverAssets = project.audioOverlays
              .distinctBy { it.asset.id }
              .filter { it.asset.uploadStatusType != SyncStatusType.COMPLETED }
              .filter { it.asset.localFile.exists() }
              .filter { it.asset.localFile.length() > 0 }

          // Holds the last continuation of each asset chain. If every filter leaves nothing, only
          // the notification chain is enqueued.
          val completionWorkContinuations = mutableListOf<WorkContinuation>()
          for (takeContent in uploadAssetTakes) {
            val assetUploadWorkRequest =
              ProjectUploadRequest(WorkType.WORK, takeContent.content.id)
            // The unique name is derived from the asset id, so scheduling the same asset again
            // appends to its unfinished chain, or replaces it if that chain failed or was
            // cancelled, instead of running a second chain beside it.
            var assetContinuation = WorkManager
                .getInstance(context)
                .beginUniqueWork(
                    assetUploadWorkRequest.buildNameKey(),
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    UploadProjectAssetStartWorker.buildRequest(
                        context,
                        project,
                        project.scenes
                            .first {
                              // The owning scene is the first one listing this id among its takes
                              // or as its selected take; one always matches because the take was
                              // collected from these scenes.
                              it.takes.map { it.content.id }.contains(takeContent.content.id) ||
                                  it.selectedTake?.content?.id == takeContent.content.id
                            },
                        takeContent.content,
                        completionWorkRequest
                    )
                )
            // Images are uploaded as a single chunk
            if (takeContent.content.type == AssetType.IMAGE) {
              assetContinuation = assetContinuation.then(
                  UploadProjectAssetChunkWorker.buildRequest(
                      project,
                      takeContent.content,
                      0,
                      completionWorkRequest
                  )
              )
            } else {
              // A missing local path is passed on as an empty string instead of stopping the
              // chain.
              val localPath = takeContent.content.localPath ?: ""
              val totalChunks = FileChunkReader.countChunks(localPath)
              // Each then() runs only after the previous step succeeds, so the chunks upload one
              // at a time in index order. For example, 3 chunks give start, chunk 0, chunk 1,
              // chunk 2, merge, finish. With 0 chunks, start leads straight to merge.
              for (chunk in 0 until totalChunks) {
                assetContinuation = assetContinuation.then(
                    UploadProjectAssetChunkWorker.buildRequest(
                        project,
                        takeContent.content,
                        chunk,
                        completionWorkRequest
                    )
                )
              }
            }
            // Merge follows the last chunk, or the single image chunk, of this asset.
            assetContinuation = assetContinuation.then(
                UploadProjectAssetMergeWorker.buildRequest(
                    project,
                    takeContent.content,
                    completionWorkRequest
                )
            )
            // The finish step looks up the owning scene again in the same way as the start step.
            val assetTakeContinuation = assetContinuation.then(
                UploadProjectTakeFinishWorker.buildRequest(
                    project,
                    project.scenes
                        .first {
                          it.takes.map { it.content.id }.contains(takeContent.content.id) ||
                              it.selectedTake?.content?.id == takeContent.content.id
                        },
                    takeContent.content,
                    completionWorkRequest
                )
            )
            completionWorkContinuations.add(assetTakeContinuation)
          }


          // Consents are always split into chunks. Unlike takes, there is no single-chunk image
          // case, and the owning scene is found only through its consents list.
          for (consentContent in uploadAssetConsents) {
            val assetUploadWorkRequest =
              ProjectUploadRequest(WorkType.WORK, consentContent.content.id)
            var assetContinuation = WorkManager
                .getInstance(context)
                .beginUniqueWork(
                    assetUploadWorkRequest.buildNameKey(),
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    UploadProjectAssetStartWorker.buildRequest(
                        context,
                        project,
                        project.scenes
                            .first { it.consents.map { it.content.id }.contains(consentContent.content.id) },
                        consentContent.content,
                        completionWorkRequest
                    )
                )
            val localPath = consentContent.content.localPath ?: ""
            val totalChunks = FileChunkReader.countChunks(localPath)
            for (chunk in 0 until totalChunks) {
              assetContinuation = assetContinuation.then(
                  UploadProjectAssetChunkWorker.buildRequest(
                      project,
                      consentContent.content,
                      chunk,
                      completionWorkRequest
                  )
              )
            }
            assetContinuation = assetContinuation.then(
                UploadProjectAssetMergeWorker.buildRequest(
                    project, consentContent.content,
                    completionWorkRequest
                )
            )
            val assetConsentContinuation = assetContinuation.then(
                UploadProjectConsentFinishWorker.buildRequest(
                    project,
                    project.scenes
                        .first { it.consents.map { it.content.id }.contains(consentContent.content.id) },
                    consentContent.content,
                    completionWorkRequest
                )
            )
            completionWorkContinuations.add(assetConsentContinuation)
          }

          // Voice-over chains are built without a scene, and their start step uses a worker
          // specific to voice-overs.
          for (assetVoiceOverContent in uploadAssetVoiceOverAssets) {
            val assetUploadWorkRequest =
              ProjectUploadRequest(WorkType.WORK, assetVoiceOverContent.asset.id)
            var assetContinuation = WorkManager
                .getInstance(context)
                .beginUniqueWork(
                    assetUploadWorkRequest.buildNameKey(),
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    UploadProjectVoiceOverAssetStartWorker.buildRequest(
                        context,
                        project,
                        assetVoiceOverContent.asset,
                        completionWorkRequest
                    )
                )
            val localPath = assetVoiceOverContent.asset.localPath ?: ""
            val totalChunks = FileChunkReader.countChunks(localPath)
            for (chunk in 0 until totalChunks) {
              assetContinuation = assetContinuation.then(
                  UploadProjectAssetChunkWorker.buildRequest(
                      project,
                      assetVoiceOverContent.asset,
                      chunk,
                      completionWorkRequest
                  )
              )
            }
            assetContinuation = assetContinuation.then(
                UploadProjectAssetMergeWorker.buildRequest(
                    project, assetVoiceOverContent.asset,
                    completionWorkRequest
                )
            )
            // Ends the chain with the voice-over finish worker. The tail is stored under the name
            // used for consents but is a separate voice-over chain.
            val assetConsentContinuation = assetContinuation.then(
                UploadProjectVoiceOverFinishWorker.buildRequest(
                    project, assetVoiceOverContent.asset,
                    completionWorkRequest
                )
            )
            // Below, combine makes the notification chain and every asset chain parents of one
            // continuation, so a single enqueue submits all of them. The notification worker is
            // therefore a sibling of the uploads, not a successor. pruneWork runs before that
            // enqueue and clears finished work records from WorkManager.
            completionWorkContinuations.add(assetConsentContinuation)
          }
          // Enqueue the notification chain together with all asset chains
          WorkManager.getInstance(context)
              .beginUniqueWork(
                  notificationWorkRequest.buildNameKey(),
                  ExistingWorkPolicy.APPEND_OR_REPLACE,
                  UploadProjectNotificationWorker.buildRequest(
                      project.id,
                      completionWorkRequest,
                      notificationWorkRequest
                  )
              )
              .also { WorkManager.getInstance(context).pruneWork() }
              .let { WorkContinuation.combine(ListUtils.toListOrEmpty(it) + completionWorkContinuations) }
              .enqueue()
        }
        .map(ProjectUploadCompletionMapper)
  }
}
