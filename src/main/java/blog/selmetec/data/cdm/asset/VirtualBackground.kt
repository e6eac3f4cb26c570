/*
 * Holds a virtual background's id, name, optional description, Orientation and optional Asset,
 * built from the database join object and passed between components as a Parcelable. The
 * orientation travels as its enum constant name and is turned back into the constant with valueOf.
 * The asset is written after a 1 marker or replaced by a 0 marker, and createFromParcel reads the
 * fields back in the order they were written.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.entity.common.Orientation

data class VirtualBackground(val id: String,
                             val name: String,
                             val description: String?,
                             val orientation: Orientation,
                             val asset: Asset?) : Parcelable {

    constructor(virtualBackground: blog.selmetec.data.database.dao.virtualbackground.VirtualBackground) : this(
        virtualBackground.dbVirtualBackground.id,
        virtualBackground.dbVirtualBackground.name,
        virtualBackground.dbVirtualBackground.description,
        virtualBackground.dbVirtualBackground.orientation,
        virtualBackground.asset?.let { Asset(it) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // The enum is stored by name and not by ordinal, so it reads back correctly even if the
        // constants are reordered.
        parcel.writeString(orientation.name)
        // A 1 marker comes before the nested asset fields and a 0 marker means there is none. Only
        // a nonzero marker makes the reader parse an Asset.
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

    companion object CREATOR : Parcelable.Creator<VirtualBackground> {
        override fun createFromParcel(parcel: Parcel): VirtualBackground {
            // valueOf throws IllegalArgumentException when the stored name matches no Orientation
            // constant.
            return VirtualBackground(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                Orientation.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<VirtualBackground?> {
            return arrayOfNulls(size)
        }
    }
}
