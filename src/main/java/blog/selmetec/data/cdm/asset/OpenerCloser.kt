/*
 * OpenerCloser gives openers and closers one shared Parcelable shape: each of the two secondary
 * constructors reads the same fields from dbOpener or dbCloser and wraps any asset in Asset.
 * writeToParcel writes id, description, name, the orientation's constant name, the primary flag
 * and an asset presence flag followed by the asset. createFromParcel reads them back in exactly
 * that order, so adding or moving a field means changing both methods together.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.database.dao.closers.Closer
import blog.selmetec.data.database.dao.openers.Opener
import blog.selmetec.data.entity.common.Orientation

data class OpenerCloser(
    val id: String,
    val description: String?,
    val name: String?,
    val orientation: Orientation,
    val primary: Boolean,
    val asset: Asset?,
) : Parcelable {
    constructor(opener: Opener) : this(opener.dbOpener.id,
        opener.dbOpener.description,
        opener.dbOpener.name,
        opener.dbOpener.orientation,
        opener.dbOpener.isPrimary,
        opener.asset?.let { Asset(it) })

    constructor(closer: Closer) : this(closer.dbCloser.id,
        closer.dbCloser.description,
        closer.dbCloser.name,
        closer.dbCloser.orientation,
        closer.dbCloser.isPrimary,
        closer.asset?.let { Asset(it) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(name)
        // Orientation is stored by its constant name. On read, Orientation.valueOf throws
        // IllegalArgumentException if the name matches no constant.
        parcel.writeString(orientation.name)
        // primary is written as 1 or 0, and the read side treats any nonzero int as true.
        parcel.writeInt(if (primary) 1 else 0)
        parcel.writeInt(asset?.let { 1 } ?: 0)
        asset?.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<OpenerCloser> {
        override fun createFromParcel(parcel: Parcel): OpenerCloser {
            return OpenerCloser(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                blog.selmetec.data.entity.common.Orientation.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<OpenerCloser?> {
            return arrayOfNulls(size)
        }
    }

}
