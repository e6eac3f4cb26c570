/*
 * Renders a project's scenes into a single video file with an audio track and publishes overall
 * progress as whole numbers from 0 to 100. exportVideo runs four stages in sequence. First it
 * renders every scene that has a take or an overlay, one at a time. Next it builds each top-level
 * scene, combining its B-roll children into it where it has any. Then it merges the top-level
 * results using the project's transitions. Finally it applies the audio overlay and the output
 * bitrate. Progress is split into equal phases: one per rendered scene, one per top-level scene,
 * and two for the merge and audio passes. Disposing the export ends it with a result of false
 * instead of an error.
 */
package app.processing.scene

import android.content.Context

import app.export.MergeConfiguration
import app.export.VideoExporter
import app.export.VideoMergeTransition
import app.media.MediaUtils2.getFileDuration
import app.storage.StorageFolders

import blog.selmetec.data.cdm.project.Project

import font.ComponentFactory

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.File

class SceneVideoExporter(
    val context: Context,
    private val lottieDelegate: ComponentFactory,
    private val renderingStepsGenerator: RenderingStepsGenerator
) : PipelineRenderer {

    /**
     * Holds each export subscription. Clearing it disposes any export that is still running, which
     * fires doOnDispose and completes that export with false.
     */
    val disposables = CompositeDisposable()
    /**
     * Subscribers receive only the progress values emitted after they subscribe.
     */
    private val progressSubject by lazy { PublishSubject.create<Int>() }
    private val renderDisposables = CompositeDisposable()

    override fun getProgress() = progressSubject

    override fun clearRenderDisposables() {
        renderDisposables.clear()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    override fun exportVideo(project: Project): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val takesAndOverlays =
                project.getScenesWithOpenersAndClosers().filter { it.hasTakeOrOverlay() }
            val tasks = takesAndOverlays
                .map {
                    ProcessingScene(
                        scene = it,
                        step = renderingStepsGenerator.createStep(project, it),
                        resultFile = null
                    )
                }

            // One phase per scene task and per parent scene, plus merging and the audio pass
            val mediaItemsCount = tasks.size
            // A scene whose parentSceneId is null counts as top-level. It gets its own phase in
            // the second stage.
            val parentsCount = tasks.count { it.scene.parentSceneId == null }
            // For example, 3 rendered scenes with 2 of them top-level give 3 + 2 + 2 = 7 phases,
            // so each phase is about 14.29 points.
            val phasesCount = mediaItemsCount + parentsCount + STATIC_PHASES_COUNT
            val progressPerPhase = 100.toDouble().div(phasesCount)

            val disposable = Observable.fromIterable(tasks)
                .concatMap { media ->
                    val idx = tasks.indexOfFirst { it.scene.id == media.scene.id }
                    // With a progress value of 0.5 on the second task (idx 1), the listener
                    // reports 14.29 + 7.14 = 21.43, which is emitted as 21.
                    media.step.progressListener = { progress ->
                        val currentMediaPhaseProgress = idx * progressPerPhase
                        val currentProgress = (progress * progressPerPhase) + currentMediaPhaseProgress
                        progressSubject.onNext(currentProgress.toInt())
                    }
                    // concatMap starts each step only after the previous one finishes, so results
                    // keep the task order. buffer then collects all of them into one list for the
                    // next stage.
                    media.step.runAsync().toObservable()
                        .map { media.copy(resultFile = it) }
                }
                .buffer(tasks.size)
                .switchMap { mapped ->
                    val parents = mapped.filter { it.scene.parentSceneId == null }
                    Observable.fromIterable(parents)
                        .concatMap concatFlatMap@{
                            // Top-level scenes take the phases that follow the scene phases. In
                            // the 7-phase example they use indices 3 and 4.
                            val idx = parents.indexOfFirst { item -> item.scene.id == it.scene.id }
                            val parentPhase = mediaItemsCount + idx
                            if (it.scene.bRoleScenes.isNotEmpty()) {

                                val bRole = it.scene.bRoleScenes.map { it.id }
                                // Children are looked up by id among the rendered results. A
                                // B-roll child that was filtered out for having no take or overlay
                                // is not passed on.
                                val bRoleScenes = mapped.filter { it.scene.id in bRole }

                                val step = renderingStepsGenerator.createParentTask(project, bRoleScenes, it)
                                step.progressListener = { progress ->
                                    val currentPhaseProgress = parentPhase * progressPerPhase
                                    val currentProgress = (progress * progressPerPhase) + currentPhaseProgress
                                    progressSubject.onNext(currentProgress.toInt())
                                }
                                step.runAsync().toObservable().map { generatedFile ->
                                    it.copy(resultFile = generatedFile)
                                }
                            } else {
                                // A top-level scene without B-roll has nothing to build. Its phase
                                // is reported as complete at once and it passes on its rendered
                                // file unchanged.
                                progressSubject.onNext((parentPhase * progressPerPhase + progressPerPhase).toInt())
                                Observable.just(it)
                            }
                        }
                        .buffer(parents.size)

                }
                .switchMap { parentsList ->
                    val config = project.getConfigurationOrDefault().getBaseConfiguration()
                    val output = File(StorageFolders.processingDirectory, "output.mp4")
                    // Top-level results without a file are left out of the merge. They add 0 to
                    // the summed duration, and the sum is truncated to a Long.
                    val mergeConfig = MergeConfiguration(
                        parentsList.mapNotNull { it.resultFile },
                        renderingStepsGenerator.loadTransitions(project),
                        parentsList.sumOf { it.resultFile?.getFileDuration(false) ?: 0.0 }.toLong()
                    )
                    val merge = VideoMergeTransition(config, context, output, mergeConfig)
                    // The merge is the first of the two fixed phases. In the 7-phase example it
                    // starts at 5 × 14.29 ≈ 71.
                    merge.progressListener = { progress ->
                        val currentPhaseProgress = (phasesCount - STATIC_PHASES_COUNT) * progressPerPhase
                        progressSubject.onNext((currentPhaseProgress + progress * progressPerPhase).toInt())
                    }
                    merge.runAsync().toObservable()
                }
                .flatMap {
                    val file = File(StorageFolders.processingDirectory, "output_with_audio.mp4")
                    val audio = renderingStepsGenerator.createAudioOverlay(it, project)
                    // When there is no override, the base configuration's compressedBitrate is
                    // used.
                    val outBitrate = renderingStepsGenerator.getBitrateOverride(project)
                    VideoExporter(
                        file,
                        context,
                        audio,
                        project.getConfigurationOrDefault().getBaseConfiguration(),
                        outBitrate ?: project.getConfigurationOrDefault().getBaseConfiguration().compressedBitrate
                    ).apply {
                        // The audio pass is the last phase. With 7 phases it starts at 6 × 14.29 ≈
                        // 86.
                        progressListener = { progress ->
                            val currentPhaseProgress = (phasesCount - 1) * progressPerPhase
                            progressSubject.onNext((currentPhaseProgress + progress * progressPerPhase).toInt())
                        }
                    }
                        .runAsync()
                        .toObservable()
                }
                .doOnDispose {
                    // Cancellation resolves the Single with false, so callers can tell it apart
                    // from a failure.
                    emitCancelled(emitter)
                }

            val subscription = disposable.subscribeOn(Schedulers.io())
                .subscribe({
                    emitter.onSuccess(true)
                }, {
                    emitter.onError(it)
                    // This drops every subscription held in disposables, including those of other
                    // exports started by this instance.
                    disposables.clear()
                })

            disposables.add(subscription)
            // Disposing the returned Single disposes the whole pipeline, which reaches
            // doOnDispose.
            emitter.setCancellable { subscription.dispose() }
        }.subscribeOn(Schedulers.io())
    }

    private fun emitCancelled(emitter: SingleEmitter<Boolean>) {
        emitter.onSuccess(false)
    }

    companion object {
        /**
         * The two phases that occur once per export: the merge and the audio pass.
         */
        private const val STATIC_PHASES_COUNT = 2
    }
}
