/*
 * Holds a transition's id, name, duration, optional reference and optional Asset, built from the
 * database join object and passed between components as a Parcelable. Fields are written in one
 * fixed order and read back in that same order by CREATOR. The nested asset is written only after
 * a 1 marker, and a 0 marker alone stands for a missing asset.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable

/**
 * id is the only mutable field and defaults to 0 when it is not given.
 */
data class Transition(var id: Int = 0,
                      val name: String,
                      val duration: Long,
                      val reference: String?,
                      val asset: Asset?) : Parcelable {

    constructor(transition: blog.selmetec.data.database.dao.transition.Transition) : this(
        transition.dbTransition.id,
        transition.dbTransition.name,
        transition.dbTransition.duration,
        transition.dbTransition.reference,
        transition.asset?.let { Asset(it) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeLong(duration)
        parcel.writeString(reference)
        // The marker lets createFromParcel tell whether Asset fields follow before it reads them.
        asset?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transition> {
        override fun createFromParcel(parcel: Parcel): Transition {
            // The reads must match the write order of int, string, long, nullable string and then
            // marker.
            return Transition(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Transition?> {
            return arrayOfNulls(size)
        }
    }
}
