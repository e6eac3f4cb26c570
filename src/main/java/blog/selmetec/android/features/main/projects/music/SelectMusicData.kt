/*
 * Carries a music list, a project id and an optional selected track across a Parcel using
 * hand-written Parcelable code. writeToParcel writes a count, then each Music, then projectId,
 * then selected, and CREATOR reads them back in exactly that order, so the two sides must change
 * together.
 */
package blog.selmetec.android.features.main.projects.music

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Music
import blog.selmetec.data.common.ObjectIdParcelable

data class SelectMusicData(
        val music: List<Music>,
        val projectId: ObjectIdParcelable,
        val selected: Music?
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The count goes first so createFromParcel knows how many entries follow; a list
                // of three writes 3, then three parcelables.
                parcel.writeInt(music.size)
                music.forEach {
                        parcel.writeParcelable(it, flags)
                }
                parcel.writeParcelable(projectId, flags)
                // selected may be null; writeParcelable records the null and the matching read
                // returns null.
                parcel.writeParcelable(selected, flags)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SelectMusicData> = object : Parcelable.Creator<SelectMusicData> {

                        override fun newArray(size: Int): Array<SelectMusicData?> {
                                return arrayOfNulls(size)
                        }

                        // The suppression covers casting List<Music?> to List<Music>, which is not
                        // checked at runtime.
                        @Suppress("UNCHECKED_CAST")
                        override fun createFromParcel(parcel: Parcel): SelectMusicData {
                                val musicSize = parcel.readInt()
                                // every entry read is kept in the list, null ones included
                                val music = ArrayList<Music?>(musicSize)
                                repeat(musicSize) {
                                        music.add(parcel.readParcelable(SelectMusicData::class.java.classLoader))
                                }
                                // projectId is read with !!, so a null in that slot throws
                                // NullPointerException before any object is built.
                                return SelectMusicData(
                                        music = music as List<Music>,
                                        projectId = parcel.readParcelable(SelectMusicData::class.java.classLoader)!!,
                                        selected = parcel.readParcelable(SelectMusicData::class.java.classLoader)

                                )
                        }

                }
        }
}
