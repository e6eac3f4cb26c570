/*
 * Turns a project's scenes into export tasks and audio settings for the export pipeline. A
 * per-scene render task picks its renderer by the take's content type: image, blank-with-overlay,
 * or video. The video path adds a separate color-filter pass when a LUT is set. Each path gets the
 * same overlay list, scaled to the output height. The soundtrack config lays scene audio and
 * silence end to end and can add an optional overlay audio track. B-role rendering walks the
 * parent scene's timeline and cuts it into parent and b-role segments. It chains their transitions
 * and hands the segments to a merger.
 */
package app.processing.scene

import android.content.Context
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.export.BoundsOverlay
import app.export.CenterOverlay
import app.export.ExportTask
import app.export.FileInputSource
import app.export.FilterAndRenderStep
import app.export.FrameSync
import app.export.RasterSource
import app.export.SceneConfig
import app.export.SceneInputConfiguration
import app.export.VideoSceneInputConfiguration
import app.export.SceneInputSource
import app.export.SceneToVideoProcessor
import app.export.SvgSource
import app.export.TextAnimationSource
import app.export.TimeOffset
import app.export.TimeValue
import app.export.TransitionConfigs
import app.export.TransitionMerger
import app.export.TrimSpec
import app.export.OutputTarget
import app.export.OverlayLayout
import app.export.VideoColorFilterStep
import app.export.VideoExporter2
import app.export.VideoRenderStep
import app.export.VirtualBackgroundSource
import app.injection.AppResources.StringResourceIds
import app.media.CloseableRetriever
import app.media.MediaUtils2.getFileDuration
import app.storage.StorageFolders
import app.transitions.util.TransitionNameResolver
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.AssetType
import font.ComponentFactory
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Implements RenderingStepsGenerator. The context supplies colors and display metrics and is
 * passed into every step; lottieDelegate is passed to the renderers that draw overlays.
 */
class VideoComposer internal constructor(
    private val context: Context,
    private val lottieDelegate: ComponentFactory
) : RenderingStepsGenerator {
    /**
     * Sorts audio overlays by startAt, earliest first, so buildAudioTrack can lay them out in time
     * order.
     */
    private class StartTimeComparator : Comparator<AudioOverlay> {
        override fun compare(a: AudioOverlay, b: AudioOverlay): Int {
            return compareValues(a.startAt, b.startAt)
        }
    }

    /**
     * Sorts b-roles by bRoleOffset; elements must be non-null or `!!` throws. compareValues treats
     * a null offset as smaller than any value, so b-roles without an offset come first.
     */
    private class BRoleOffsetComparator : Comparator<ProcessingScene?> {
        override fun compare(aRole: ProcessingScene?, bRole: ProcessingScene?): Int {
            return compareValues(aRole!!.scene.bRoleOffset, bRole!!.scene.bRoleOffset)
        }
    }

    /**
     * Builds the audio track from the enabled overlays, filling the gaps between them with silence
     */
    private fun buildAudioTrack(
        audioOverlays: List<AudioOverlay>,
        totalDurationMs: Long
    ): List<TimeValue> {
        // isDisabled is given the whole list, so one overlay's disabled state can depend on the
        // others; filtering happens before sorting.
        val enabledOverlays = audioOverlays
            .filter { !it.isDisabled(audioOverlays) }
            .sortedWith(StartTimeComparator())

        // TimeOffset entries stand for silence of the given length, and FileInputSource entries
        // for audio files. The list is played in order.
        val audioTrack = mutableListOf<TimeValue>()
        var currentTimeMs = 0L

        // Example with total 10000: overlays at 2000 (length 3000) and 4000 (length 1000) give
        // silence 2000, file, file, silence 4000. The second file has no gap before it because the
        // cursor (5000) is already past its start.
        for (overlay in enabledOverlays) {
            if (currentTimeMs < overlay.startAt) {
                val gapDuration = overlay.startAt - currentTimeMs
                audioTrack.add(TimeOffset(gapDuration))
            }

            // Uses the whole asset from 0 to its metadata duration. Missing metadata throws
            // NullPointerException here.
            audioTrack.add(FileInputSource(
                    overlay.asset.localFile,
                    0L,
                    overlay.asset.metadata!!.duration
                )
            )
            // maxOf keeps the cursor from moving backwards for an overlay that starts before the
            // cursor. In the example the cursor becomes max(5000, 4000) + 1000 = 6000.
            currentTimeMs = maxOf(currentTimeMs, overlay.startAt) + overlay.asset.metadata!!.duration
        }

        // Pads with silence up to the project length. If the overlays already run past it, nothing
        // is added and the track stays longer than the project.
        if (currentTimeMs < totalDurationMs) {
            val remainingGap = totalDurationMs - currentTimeMs
            audioTrack.add(TimeOffset(remainingGap))
        }
        return audioTrack.toList()
    }

    /**
     * A blank scene is a solid color from resources shown for the scene's duration.
     */
    private fun createBlankScene(scene: Scene): SceneInputSource {
        return SceneInputSource(
            ContextCompat.getColor(context, StringResourceIds.colorRes),
            scene.sceneDuration,
            scene.title,
            scene.position
        )
    }

    /**
     * Requires a selected take; without one this throws.
     */
    private fun createImageScene(scene: Scene): SceneInputConfiguration {
        return SceneInputConfiguration(
            scene.selectedTake!!.content.localFile,
            scene.sceneDuration,
            scene.title,
            scene.position
        )
    }

    /**
     * Collects overlays in a fixed order: logo, virtual background, symbol images, animated text,
     * then text boxes.
     */
    private fun collectOverlays(
        project: Project,
        scene: Scene,
        config: Configuration
    ): List<OverlayLayout> {
        val overlays = mutableListOf<OverlayLayout>()

        if (scene.logoEnabled) {
            overlays.addAll(logoOverlays(project))
        }

        // The virtual background is skipped only when the take is an image. With no take at all,
        // the type is null and the background is still added.
        scene.virtualBackground?.let { vbg ->
            if (scene.selectedTake?.content?.type != AssetType.IMAGE) {
                vbg.asset?.let { asset ->
                    overlays.add(VirtualBackgroundSource(asset.localFile, asset.type))
                }
            }
        }
        // Overlay coordinates are scaled from a reference height: 1080 for landscape or square
        // output, 1920 for portrait. For example, 1920x1080 gives factor 1.0, and 720x1280 gives
        // 1280/1920 ≈ 0.667.
        val overlayScale = if (config.width >= config.height) 1080f else 1920f
        val scaleFactor = config.height / overlayScale
        scene.sceneOverlay.symbols.map { overlay ->
            val filePath = overlay.asset.localFile
            // Symbol values are truncated to Int before scaling, unlike the text boxes below. For
            // example, positionX 100.7 at factor 0.667 becomes 100 × 0.667 = 66.7 and rounds to
            // 67.
            val x = (overlay.positionX.toInt() * scaleFactor).roundToInt()
            val y = (overlay.positionY.toInt() * scaleFactor).roundToInt()
            val width = (overlay.width.toInt() * scaleFactor).roundToInt()
            val height = (overlay.height.toInt() * scaleFactor).roundToInt()
            val startTimeMs = overlay.startTime.toLong()
            val durationMs = overlay.duration.toLong()
             // SVG symbols also receive the context; raster symbols do not.
             if (overlay.isSvg) {
                SvgSource(filePath, x, y, width, height, startTimeMs, durationMs, context)
             } else {
                RasterSource(filePath, x, y, width, height, startTimeMs, durationMs)
            }
        }.also { overlays.addAll(it) }
        // Each teldeDex entry becomes a TextAnimationSource with its own text and timing; no
        // scaling is applied.
        scene.sceneOverlay.teldeDex.map { teldeDex ->
            TextAnimationSource(
                teldeDex.asset.localFile,
                teldeDex.text,
                teldeDex.startTime,
                teldeDex.duration
            )
        }.also { overlays.addAll(it) }
        // Text boxes scale their position and size by the factor. The text size is first
        // multiplied by 4, so 12 at factor 1 gives 48. Padding starts in dp converted with the
        // device's display metrics, so the pixel result depends on screen density before scaling.
        // Null text becomes an empty string, and a missing font falls back to the default normal
        // typeface.
        scene.sceneOverlay.textOverlay.map { overlay ->
            BoundsOverlay(
                text = overlay.text ?: "",
                x = (overlay.positionX * scaleFactor).roundToInt(),
                y = (overlay.positionY * scaleFactor).roundToInt(),
                width = (overlay.textWidth * scaleFactor).roundToInt(),
                height = (overlay.textHeight * scaleFactor).roundToInt(),
                textSize = (overlay.textSize * 4) * scaleFactor,
                textColor = overlay.textColor,
                backgroundColor = overlay.backgroundColor,
                padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    context.resources.displayMetrics
                ).times(scaleFactor).roundToInt(),
                paddingV = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    context.resources.displayMetrics
                ).times(scaleFactor).roundToInt(),
                horizontalPadding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    context.resources.displayMetrics
                ).times(scaleFactor).roundToInt(),
                verticalPadding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    context.resources.displayMetrics
                ).times(scaleFactor).roundToInt(),
                font = overlay.font?.getTypeface() ?: Typeface.create(null as String?, Typeface.NORMAL),
                cornerStyle = 255,
                horizontalGravity = overlay.horizontalGravity,
                verticalGravity = overlay.verticalGravity,
                startTimeMs = overlay.startTime,
                durationMs = overlay.duration
            )
        }.also { overlays.addAll(it) }

        return overlays
    }

    /**
     * Passes the take's startAt along, so playback starts from that point in the source file.
     */
    private fun createVideoScene(scene: Scene): VideoSceneInputConfiguration {
        return VideoSceneInputConfiguration(
            (scene.selectedTake)!!.content.localFile,
            scene.sceneDuration,
            scene.selectedTake!!.startAt,
            scene.title,
            scene.position
        )
    }

    /**
     * The logo overlay spans the full output frame from (0,0). A project without a logo yields an
     * empty list.
     */
    private fun logoOverlays(project: Project): List<CenterOverlay> {
        val config = project.getConfigurationOrDefault()
        return project.logo?.let { logo ->
            listOf(CenterOverlay(logo.localFile, 0, 0, config.width, config.height, 0L, 0L))
        } ?: emptyList()
    }

    /**
     * The output name combines the current time in milliseconds with the scene id, inside the
     * processing directory.
     */
    private fun buildSceneRenderer(project: Project, scene: Scene): ExportTask {
        val configuration = project.getConfigurationOrDefault()
        val outPutFile = File(StorageFolders.processingDirectory, "${System.currentTimeMillis()}_${scene.id.hexString}.mp4")

        val overlays = collectOverlays(project, scene, configuration)

        // The image check runs first, so an image take wins even if the scene also counts as
        // blank-with-overlay. Image and blank scenes hand the LUT straight to their renderer.
        return if (scene.selectedTake?.content?.type == AssetType.IMAGE) {
            VideoExporter2(
                configuration.getBaseConfiguration(),
                context,
                lottieDelegate,
                outPutFile,
                createImageScene(scene),
                overlays,
                scene.lut?.let { OutputTarget(it.lutImageAsset.localFile) }
            )
        } else if (scene.isBlankWithOverlay()) {
            VideoRenderStep(
                configuration.getBaseConfiguration(),
                context,
                lottieDelegate,
                outPutFile,
                createBlankScene(scene),
                overlays,
                scene.lut?.let { OutputTarget(it.lutImageAsset.localFile) }
            )
        } else {
            // Video with a LUT takes two passes: the color filter writes an intermediate file,
            // then the overlay render reads that file. FilterAndRenderStep pairs them, and the
            // render step depends on the filter step's output.
            if (scene.lut != null) {
                val intermediateFile = File(
                    StorageFolders.processingDirectory,
                    "${System.currentTimeMillis()}_${scene.id.hexString}_filter.mp4"
                )
                val gpuFilter = VideoColorFilterStep(
                    configuration.getBaseConfiguration(),
                    context,
                    intermediateFile,
                    createVideoScene(scene),
                    OutputTarget(scene.lut!!.lutImageAsset.localFile)
                )
                // copy swaps only the file path, so duration, startAt, title and position still
                // come from the scene.
                val renderStep = SceneToVideoProcessor(
                    configuration.getBaseConfiguration(),
                    context,
                    lottieDelegate,
                    outPutFile,
                    createVideoScene(scene).copy(
                        filePath = intermediateFile
                    ),
                    overlays
                )
                FilterAndRenderStep(gpuFilter, renderStep)
            } else {
                SceneToVideoProcessor(
                    configuration.getBaseConfiguration(),
                    context,
                    lottieDelegate,
                    outPutFile,
                    createVideoScene(scene),
                    overlays
                )
            }
        }
    }

    /**
     * Adds two entries per scene, the incoming transition (the previous scene's) and the outgoing
     * one (its own), so the list has twice as many entries as scenes. For scenes A (with
     * transition t), B (none) and C (none), the list is [null, t, t, null, null, null]. Durations
     * are multiplied by 1000.
     */
    override fun buildTransitions(project: Project): List<FrameSync?> {
        val scenes = project.getOnlyARoleScenes().filter { it.hasTakeOrOverlay() }

        return buildList {
            for (i in scenes.indices) {
                add(
                    if (i - 1 >= 0) scenes[i - 1].transition?.let {
                        FrameSync(
                            TransitionNameResolver.getTransitionNameRes(it), it.duration * 1000L
                        )
                    } else null
                )
                add(
                    scenes[i].transition?.let {
                        FrameSync(
                            TransitionNameResolver.getTransitionNameRes(it),
                            it.duration * 1_000L
                        )
                    }
                )
            }
        }
    }

    /**
     * Each scene adds silence of its duration if it is blank, an image or muted. Otherwise it adds
     * the take's audio from startAt for the scene duration, and the entries play in scene order.
     */
    override fun createSoundtrack(
        inputVideoFile: File,
        project: Project
    ): SceneConfig {
        val scenes = project.getOnlyARoleScenes().filter { it.hasTakeOrOverlay() }
        val audioSources = scenes.mapTo(mutableListOf()) { scene ->
            val assetType = scene.selectedTake?.content?.type
            if (scene.isBlankWithOverlay() || assetType == AssetType.IMAGE || !scene.soundEnabled) {
                TimeOffset(scene.sceneDuration)
            } else {
                FileInputSource(
                    (scene.selectedTake)!!.content.localFile,
                    scene.selectedTake!!.startAt,
                    scene.sceneDuration
                )
            }
        }

        val sceneVideoProcessed = audioSources

        val backgroundMusicFile = project.selectedMusic?.localFile
        // Volumes are stored as percentages, so 80 becomes 0.8.
        val backgroundMusicVolume = project.backgroundMusicVolume / 100.0
        val totalDurationMs = project.getDurationIncludingBlankWithOverlay()
        val audioOverlayVolume = project.audioOverlayVolume / 100.0
        val audioSceneVolume = project.audioSceneVolume / 100.0
        // The overlay track is null when overlay audio is disabled or there are no overlays.
        val audioInputSources = if (project.audioOverlayEnabled && project.audioOverlays.isNotEmpty()) {
            buildAudioTrack(project.audioOverlays, totalDurationMs)
        } else null

        // Arguments go by name: the music file into outputVideoFile, music volume into startTime,
        // the overlay track into sceneOverlays, overlay volume into duration, scene audio into
        // sceneAudioConfigFiles, and scene volume into frameRate. millis is the input video's file
        // duration.
        return SceneConfig(
            inputVideoFile = inputVideoFile,
            outputVideoFile = backgroundMusicFile,
            startTime = backgroundMusicVolume,
            sceneOverlays = audioInputSources,
            duration = audioOverlayVolume,
            sceneAudioConfigFiles = sceneVideoProcessed,
            frameRate = audioSceneVolume,
            millis = inputVideoFile.getFileDuration(false).toLong()
        )
    }

    override fun renderScene(project: Project, scene: Scene): ExportTask {
        return buildSceneRenderer(project, scene)
    }

    /**
     * Splits the parent scene's timeline into segments. Each trimEnd is a length, not an end
     * point. Example: parent 10000, b-role X at offset 2000 (length 3000), b-role Y at 4000
     * (length 2000). The segments are parent 0+2000, X 0+3000, Y 0+1000 (its offset was passed at
     * 5000), then parent 6000+4000.
     */
    override fun renderBRoles(
        project: Project,
        bRoles: List<ProcessingScene>,
        parentScene: ProcessingScene
    ): ExportTask {
        var currentPosition = 0L
        val sceneActualDuration = parentScene.scene.sceneDuration
        val bRolesSorted = bRoles.sortedWith(BRoleOffsetComparator())
        // Each segment's sourceConfig is the previous segment's targetConfig, so a segment's
        // incoming transition is the one the segment before it ends with.
        val trims = mutableListOf<TrimSpec>()
        var i = 0

        // Stops once every b-role is used or the parent duration is filled. A null offset counts
        // as 0.
        while (i < bRolesSorted.size && currentPosition < sceneActualDuration) {

            // A gap before the b-role's offset is filled with parent footage. Here endTime is the
            // gap length, capped by the time left in the scene.
            if((bRolesSorted[i].scene.bRoleOffset ?: 0.0) > currentPosition) {
                val endTime = min(
                    (bRolesSorted[i].scene.bRoleOffset ?: 0.0).toLong() - currentPosition,
                    sceneActualDuration - currentPosition
                )
                val transition = parentScene.scene.transition?.let {
                    FrameSync(
                        TransitionNameResolver.getTransitionNameRes(it), it.duration * 1000
                    )
                }
                trims.add(
                    TrimSpec(
                        file = parentScene.resultFile!!,
                        trimStart = currentPosition,
                        trimEnd = endTime,
                        sourceConfig = trims.lastOrNull()?.targetConfig,
                        targetConfig = transition
                    )
                )
                currentPosition += endTime
            }

            // The if-expression assigns the new position. break leaves the loop before i++, once
            // the timeline is full.
            currentPosition = if (currentPosition >= sceneActualDuration) {
                break
            } else if (currentPosition.toDouble() > (bRolesSorted[i].scene.bRoleOffset ?: 0.0)) {
                // The b-role's offset has already been passed, so only its remaining length is used
                val endTime = min(
                    bRolesSorted[i].scene.sceneDuration -
                            (currentPosition.toDouble() - (bRolesSorted[i].scene.bRoleOffset ?: 0.0)).toLong() +
                            currentPosition,
                    sceneActualDuration
                )

                // The trimmed b-role still starts at 0 in its own file and plays for the shortened
                // length.
                trims.add(
                    TrimSpec(
                        file = bRolesSorted[i].resultFile!!,
                        trimStart = 0,
                        trimEnd = endTime - currentPosition,
                        sourceConfig = trims.lastOrNull()?.targetConfig,
                        targetConfig = bRolesSorted[i].scene.transition?.let {
                            FrameSync(
                                TransitionNameResolver.getTransitionNameRes(it), it.duration * 1000
                            )
                        }
                    )
                )

                // Returns the absolute position where this b-role segment ends.
                endTime
            } else {
                val endTime = min(
                    bRolesSorted[i].scene.sceneDuration + currentPosition,
                    sceneActualDuration
                )
                trims.add(
                    TrimSpec(
                        file = bRolesSorted[i].resultFile!!,
                        trimStart = 0,
                        trimEnd = (endTime - currentPosition),
                        sourceConfig = trims.lastOrNull()?.targetConfig,
                        targetConfig = bRolesSorted[i].scene.transition?.let {
                            FrameSync(
                                TransitionNameResolver.getTransitionNameRes(
                                    it
                                ), it.duration * 1000
                            )
                        }
                    )
                )
                // A b-role that starts exactly at the cursor plays its full length, capped at the
                // scene end.
                endTime
            }

            i++
        }

        // Any time left after the last b-role is filled with parent footage from the current
        // position.
        if (currentPosition < sceneActualDuration) {
            trims.add(
                TrimSpec(
                    file = parentScene.resultFile!!,
                    trimStart = currentPosition,
                    trimEnd = sceneActualDuration - currentPosition,
                    sourceConfig = trims.lastOrNull()?.targetConfig,
                    targetConfig = parentScene.scene.transition?.let {
                        FrameSync(
                            TransitionNameResolver.getTransitionNameRes(it), it.duration * 1000
                        )
                    }
                )
            )
        }

        // This name uses only the current time, without a scene id.
        val outFile = File(
            StorageFolders.processingDirectory,
            "${System.currentTimeMillis()}.mp4"
        )

        // The merger gets the segments in order and the parent duration.
        return TransitionMerger(
            config = project.getConfigurationOrDefault().getBaseConfiguration(),
            context = context,
            outputFile = outFile,
            transitionConfigs = TransitionConfigs(
                trims,
                parentScene.scene.sceneDuration
            )
        )
    }

    /**
     * Returns the highest bitrate among video takes, including openers and closers. A read failure
     * or non-numeric value is skipped, `use` closes each retriever, and the result is null when
     * nothing was read or the maximum is 0.
     */
    override fun getMaxVideoMetadata(project: Project): Int? {
        return project.getScenesWithOpenersAndClosers().filter { it.hasTakeOrOverlay() }
            .mapNotNull { scene ->
                if (scene.selectedTake?.content?.type == AssetType.VIDEO) {
                    CloseableRetriever().use { it ->
                        runCatching {
                            it.setDataSource(scene.selectedTake?.content?.localPath)
                            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                                ?.toIntOrNull()
                        }.getOrNull()
                    }
                } else null
            }.maxOrNull().run { if (this == 0) null else this }
    }
}
