/*
 * Holds the videos screen state (video list, filtered results, active filter, title and an
 * optional error) and writes it to a Parcel and reads it back. writeToParcel and
 * StateCreator.createFromParcel must use the same field order: error, then each list's count and
 * entries, then the filter name, then the title.
 */
package app.videos

import android.os.Parcel
import android.os.Parcelable
import app.video.list.VideoModel

data class VideoFullViewState(
    val error: Throwable? = null,
    val videos: List<VideoModel> = emptyList(),
    val filteredResults: List<VideoModel> = emptyList(),
    val filter: VideoSourceFilter = VideoSourceFilter.ALL,
    val videoTitle: String = ""
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeSerializable(error)
            // Each list is written as its size followed by that many VideoModel records, so the
            // reader loops exactly that many times.
            writeInt(videos.size)
            videos.forEach { it.writeToParcel(out, flags) }
            writeInt(filteredResults.size)
            filteredResults.forEach { it.writeToParcel(out, flags) }
            // The filter is stored by its enum name, so renaming a constant makes valueOf throw on
            // restore.
            writeString(filter.name)
            writeString(videoTitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFullViewState> = StateCreator()
    }

    class StateCreator : Parcelable.Creator<VideoFullViewState> {
        override fun createFromParcel(parcel: Parcel): VideoFullViewState = with (parcel) {
            val error = readSerializable() as Throwable?
            val videos = (0 until readInt()).map { VideoModel.CREATOR.createFromParcel(this) }
            val filteredResults = (0 until readInt()).map { VideoModel.CREATOR.createFromParcel(this) }
            val filter = VideoSourceFilter.valueOf(readString()!!)
            val videoTitle = readString()!!
            VideoFullViewState(error, videos, filteredResults, filter, videoTitle)
        }

        override fun newArray(size: Int): Array<VideoFullViewState?> = arrayOfNulls(size)
    }
}
