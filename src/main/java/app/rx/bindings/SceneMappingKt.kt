/*
 * Maps a scene to PlaybackInfo clips for the renderer. toTakeClip describes the selected take,
 * toSceneClip adds a fileless overlay-only clip when there is no take, and toClipSequence lays the
 * scene's b-roll scenes over its timeline, filling the gaps with clips of the main scene.
 */
package app.rx.bindings

import app.glrender.PlaybackInfo
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import kotlin.math.min

fun Scene.toTakeClip(
    orientation: Orientation,
    thumbnail: Asset?,
): PlaybackInfo? =
    this.selectedTake?.let { take ->
        PlaybackInfo(
            file = take.content.localFile,
            duration = when (take.content.type) {
                // Images take their length from the scene; videos take it from metadata, or 0 when
                // metadata is missing.
                AssetType.IMAGE -> duration
                else -> take.content.metadata?.duration ?: 0
            },
            isImage = take.content.type == AssetType.IMAGE,
            startAt = take.startAt,
            endAtUS = take.endAtUS,
            lutImage = lut?.lutImageAsset,
            virtualBg = virtualBackground?.asset,
            sceneOverlay = sceneOverlay,
            rotation = orientation,
            thumbnailAsset = thumbnail,
            logoEnabled = logoEnabled
        )
    }

fun Scene.toSceneClip(
    orientation: Orientation,
    thumbnail: Asset?,
): PlaybackInfo? =
    if (selectedTake == null && hasSceneOverlay()) {
        // No take but an overlay: the clip has no file and lasts the whole scene duration.
        this.let { scene ->
            PlaybackInfo(
                file = null,
                duration = scene.sceneDuration,
                isImage = false,
                startAt = 0,
                endAtUS = 0,
                lutImage = lut?.lutImageAsset,
                virtualBg = virtualBackground?.asset,
                sceneOverlay = sceneOverlay,
                rotation = orientation,
                thumbnailAsset = thumbnail,
                logoEnabled = logoEnabled
            )
        }
    } else {
        // Returns null here when there is no selected take.
        toTakeClip(orientation, thumbnail)
    }

fun Scene.toClipSequence(
    orientation: Orientation,
    thumbnail: Asset?,
): List<PlaybackInfo> {
    // Without b-roll the scene is a single clip, or an empty list when toSceneClip gives null.
    if (bRoleScenes.isEmpty()) {
        return listOf(toSceneClip(orientation, thumbnail)).filterNotNull()
    }
    val clipSequence = mutableListOf<PlaybackInfo?>()
    var currentPositionMs = 0L
    var nextStartAt: Long
    // Shadows the property with a copy sorted by offset; a null offset counts as 0 below.
    val bRoleScenes = bRoleScenes.sortedBy { it.bRoleOffset }
    val totalDurationMs = sceneDuration
    outer@
    for (clips in bRoleScenes.indices) {
        if (currentPositionMs >= totalDurationMs) {
            break
        }
        // Example, scene 10000 with one b-roll at offset 3000 lasting 4000: a main clip covers 0
        // to 3000, the b-roll covers 3000 to 7000, and the tail after the loop adds main 7000 to
        // 10000.
        if ((bRoleScenes[clips].bRoleOffset?.toDouble() ?: 0.0) > currentPositionMs) {
            // the main scene fills the gap until this b-roll starts
            nextStartAt = currentPositionMs + min(
                (bRoleScenes[clips].bRoleOffset?.toDouble() ?: 0.0).toLong() - currentPositionMs,
                totalDurationMs - currentPositionMs
            )
            clipSequence
                .add(
                    toSceneClip(orientation, thumbnail)
                        ?.let {
                            it.copy(
                                startAt = it.startAt + currentPositionMs,
                                duration = nextStartAt - currentPositionMs
                            )
                        }
                        ?.let {
                            // endAtUS is set from the shifted startAt plus the new duration.
                            it.copy(
                                endAtUS = it.startAt + it.duration
                            )
                        }
                )
            currentPositionMs = nextStartAt
        }
        if (currentPositionMs >= totalDurationMs) {
            break
        }
        // Earlier b-roll ran past this one's offset, so its duration is cut by the overlap: offset
        // 5000, length 4000 and position 7000 give an end of min(9000, total) and a duration of
        // 2000; its startAt is not moved.
        if (currentPositionMs.toDouble() > (bRoleScenes[clips].bRoleOffset?.toDouble() ?: 0.0)) {
            nextStartAt = min(
                bRoleScenes[clips].sceneDuration - (currentPositionMs.toDouble() - (bRoleScenes[clips].bRoleOffset
                    ?: 0.0)).toLong() + currentPositionMs,
                totalDurationMs
            )
        } else {
            nextStartAt =
                min(bRoleScenes[clips].sceneDuration + currentPositionMs, totalDurationMs)
        }
        // A null clip is added here and dropped by the final filter, but the position still
        // advances.
        clipSequence
            .add(
                bRoleScenes[clips]
                    .toSceneClip(orientation, thumbnail)
                    ?.copy(
                        duration = nextStartAt - currentPositionMs
                    )
            )
        currentPositionMs = nextStartAt
        if (currentPositionMs >= totalDurationMs) {
            break@outer
        }
    }

    // Covers the rest of the main scene after the last b-roll, with startAt shifted by the
    // position reached.
    if (currentPositionMs < totalDurationMs) {
        clipSequence
            .add(
                toSceneClip(orientation, thumbnail)?.let { playbackInfo ->
                    playbackInfo.copy(
                        duration = totalDurationMs - currentPositionMs,
                        startAt = playbackInfo.startAt + currentPositionMs
                    ).let {
                        it.copy(
                            endAtUS = it.startAt + it.duration
                        )
                    }
                }
            )
    }
    return clipSequence.filterNotNull()
}
