/*
 * A Serializable record of a video's id, location and start and end positions, which can also be
 * built by copying the four fields of a VideoEntity.
 */
package blog.storybox.android.model.compatibility

import blog.storybox.android.data.sources.room.entities.video.VideoEntity

import java.io.Serializable

data class Video @JvmOverloads constructor(
        val id: Long = 0,
        val videoLocation: String?,
        var videoStartAt: Long,
        var videoEndAt: Long) : Serializable {

    constructor(entity: VideoEntity) : this(
            entity.id,
            entity.videoLocation,
            entity.videoStartAt,
            entity.videoEndAt)

}
