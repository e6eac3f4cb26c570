/*
 * List item wrapping a Music with a selected flag and an id, which defaults to the music's own id,
 * and able to pass through a Parcel.
 */
package ui.music

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.Music

data class MusicModel constructor(val music: Music,
                                           val selected: Boolean,
                                           private val id: String = music.id) : ParcelableIdentifiable {

    override fun getId(): String = id

    /**
     * Writes music, selected as 1 or 0, then id; the creator reads in the same order and passes
     * the stored id, so an id differing from music.id survives.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(music, flags)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicModel> = object : Parcelable.Creator<MusicModel> {
            override fun createFromParcel(source: Parcel): MusicModel =
                MusicModel(
                    source.readParcelable<Music>(MusicModel::class.java.classLoader)!!,
                    source.readInt() != 0,
                    source.readString()!!)

            override fun newArray(size: Int): Array<MusicModel?> = arrayOfNulls(size)
        }
    }
}
