/*
 * Holds the music-selection screen state and writes it to and reads it from a Parcel.
 * writeToParcel and ParcelCreator.createFromParcel must keep the same field order: error, project
 * id, a count followed by each music item, then the selected music. Changing the order on one side
 * only corrupts every read that follows.
 */
package app.music

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.asset.Music
import blog.selmetec.data.common.ObjectIdParcelable
import ui.music.MusicModel

data class SelectMusicFullViewState(
        val error: Throwable? = null,
        val projectId: ObjectIdParcelable? = null,
        val music: List<MusicModel> = emptyList(),
        val selectedMusic: Music? = null
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelectMusicFullViewState> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)
        out.writeParcelable(projectId, flags)
        // The count is written first so that createFromParcel knows how many MusicModel records
        // follow; an empty list writes 0 and reads back as an empty list.
        out.writeInt(music.size)
        music.forEach { it.writeToParcel(out, flags) }
        out.writeParcelable(selectedMusic, flags)
    }

    class ParcelCreator : Parcelable.Creator<SelectMusicFullViewState> {
        override fun newArray(size: Int): Array<SelectMusicFullViewState?> {
            return arrayOfNulls<SelectMusicFullViewState?>(size)
        }

        override fun createFromParcel(parcel: Parcel): SelectMusicFullViewState {
            return SelectMusicFullViewState(
                    parcel.readSerializable() as Throwable?,
                    parcel.readParcelable(SelectMusicFullViewState::class.java.classLoader),
                    run {
                        val list = mutableListOf<MusicModel>()
                        (0 until parcel.readInt()).forEach { list.add(MusicModel.CREATOR.createFromParcel(parcel)) }
                        return@run list
                    },
                    parcel.readParcelable(SelectMusicFullViewState::class.java.classLoader)
            )
        }
    }
}
