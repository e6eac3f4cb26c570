/*
 * TeldeDex turns a database TeldeDex row into a Parcelable value whose orientation and asset may
 * both be absent. Unlike the sibling classes, description comes before id, both in the constructor
 * and on the parcel. writeToParcel and createFromParcel must keep the order description, id, name,
 * orientation flag and name, status, then asset flag and asset.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.entity.common.Orientation

data class TeldeDex(
    val description: String?,
    val id: String,
    val name: String?,
    val orientation: Orientation?,
    val status: String,
    val asset: Asset?,
) : Parcelable {
    constructor(teldeDex: blog.selmetec.data.database.dao.teldedex.TeldeDex) : this(teldeDex.dbTeldeDex.description,
        teldeDex.dbTeldeDex.id,
        teldeDex.dbTeldeDex.name,
        teldeDex.dbTeldeDex.orientation,
        teldeDex.dbTeldeDex.status,
        teldeDex.asset?.let { Asset(it) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(name)
        // Orientation is nullable here, so a 1/0 flag comes before its name. With flag 0 no string
        // is written, and the reader skips straight to status.
        parcel.writeInt(orientation?.let { 1 } ?: 0)
        orientation?.let { parcel.writeString(it.name) }
        parcel.writeString(status)
        parcel.writeInt(asset?.let { 1 } ?: 0)
        asset?.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TeldeDex> {
        override fun createFromParcel(parcel: Parcel): TeldeDex {
            return TeldeDex(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) Orientation.valueOf(parcel.readString()!!) else null,
                parcel.readString()!!,
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TeldeDex?> {
            return arrayOfNulls(size)
        }
    }
}
