/*
 * Describes a virtual background resource and converts it to and from an Android Parcel. Fields
 * are written and read in one fixed order, so a change to writeToParcel must be mirrored in
 * createFromParcel. Only description and lastModifiedDate may be null.
 */
package blog.selmetec.data.entity.resources

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.entity.common.Orientation

class VirtualBackgroundEntity(
    val id: String,
    val name: String,
    val description: String?,
    val orientation: Orientation,
    val url: String,
    val mediaType: String,
    val primary: Boolean,
    override val lastModifiedDate: String?
) : Parcelable, IResource {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        // Orientation is stored as its enum constant name and rebuilt with valueOf, which throws
        // if no constant has that name.
        dest.writeString(orientation.name)
        dest.writeString(url)
        dest.writeString(mediaType)
        // The Boolean is written as 1 or 0, and reading treats any non-zero int as true.
        dest.writeInt(if (primary) 1 else 0)
        dest.writeString(lastModifiedDate)
    }

    companion object CREATOR : Parcelable.Creator<VirtualBackgroundEntity> {
        override fun createFromParcel(parcel: Parcel): VirtualBackgroundEntity {
            return VirtualBackgroundEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                Orientation.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VirtualBackgroundEntity?> {
            return arrayOfNulls(size)
        }
    }

}
