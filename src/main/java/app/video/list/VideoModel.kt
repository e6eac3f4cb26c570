/*
 * Wraps a Video as an identifiable, Parcelable list item whose id defaults to the video's own id.
 * writeToParcel writes the video and then the id as a Serializable, and VideoModelCreator reads
 * them back in that same order. equals and hashCode both use the video and the id.
 */
package app.video.list

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.Identifiable
import blog.selmetec.data.cdm.video.Video
import java.util.UUID

class VideoModel(
        val video: Video,
        private val id: UUID = video.id
) : Identifiable, Parcelable {
    /**
     * This UUID is the value the list compares to tell items apart.
     */
    override fun getId(): Any = id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(video, flags)
        dest.writeSerializable(id)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoModel) return false

        if (video != other.video) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = video.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoModel(video=$video, id=$id)"
    }

    companion object {
        @JvmField
        val CREATOR = VideoModelCreator()
    }

    class VideoModelCreator : Parcelable.Creator<VideoModel> {
        override fun createFromParcel(parcel: Parcel): VideoModel {
            // The read order must match writeToParcel: video first, then UUID. Otherwise these
            // casts fail at runtime.
            return VideoModel(parcel.readParcelable<Video>(VideoModel::class.java.classLoader) as Video,
                    parcel.readSerializable() as UUID)
        }

        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }
    }

}
