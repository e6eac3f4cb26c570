/*
 * Wraps the company's default collaboration protocol and parcels it as the enum constant's name.
 */
package blog.selmetec.data.entity.user

import android.os.Parcel
import android.os.Parcelable

data class CollaborationConfiguration(
    val companyDefaultCollaborationProtocol: CollaborationProtocol,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Storing the name rather than the ordinal means reordering CollaborationProtocol
        // constants does not change what is read back.
        dest.writeString(companyDefaultCollaborationProtocol.name)
    }

    class Creator : Parcelable.Creator<CollaborationConfiguration> {
        override fun createFromParcel(parcel: Parcel): CollaborationConfiguration {
            return CollaborationConfiguration(
                CollaborationProtocol.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CollaborationConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollaborationConfiguration> = Creator()
    }
}
