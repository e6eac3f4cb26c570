/*
 * Lut turns a database Lut result into a Parcelable value: the secondary constructor reads id,
 * name and description from dbLut and wraps each optional asset in Asset. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: id, name, description, then a 1/0
 * presence flag before each nested Asset.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable

data class Lut(
    val id: String,
    val name: String?,
    val description: String?,
    val asset: Asset?,
    val imageAsset: Asset?,
) : Parcelable {
    constructor(lut: blog.selmetec.data.database.dao.lut.Lut) : this(
        lut.dbLut.id,
        lut.dbLut.name,
        lut.dbLut.description,
        lut.asset?.let { Asset(it) },
        lut.imageAsset?.let { Asset(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // The flag tells the reader whether an Asset body follows. For a null asset only 0 is
        // written, and the reader moves straight on to the imageAsset flag.
        parcel.writeInt(asset?.let { 1 } ?: 0)
        asset?.writeToParcel(parcel, flags)
        parcel.writeInt(imageAsset?.let { 1 } ?: 0)
        imageAsset?.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Lut> {
        override fun createFromParcel(parcel: Parcel): Lut {
            return Lut(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Lut?> {
            return arrayOfNulls(size)
        }
    }

}
