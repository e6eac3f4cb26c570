/*
 * Music turns a database music row into a Parcelable value that carries an id, a name and an
 * optional Asset. On the parcel, id and name come first, then a presence flag, then the Asset body
 * only when the flag is 1.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable

data class Music(
    val id: String,
    val name: String,
    val asset: Asset? = null,
) : Parcelable {
    constructor(logo: blog.selmetec.data.database.dao.music.Music) : this(
        logo.dbMusic.id,
        logo.dbMusic.name,
        logo.asset?.let { Asset(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(asset?.let { 1 } ?: 0)
        asset?.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Music> {
        override fun createFromParcel(parcel: Parcel): Music {
            // Both strings are read with !! because writeToParcel writes a non-null id and name. A
            // parcel that holds null in either slot throws NullPointerException here.
            return Music(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Music?> {
            return arrayOfNulls(size)
        }
    }

}
