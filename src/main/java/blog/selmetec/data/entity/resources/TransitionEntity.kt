/*
 * Holds one transition resource and converts it to and from an Android Parcel so instances can be
 * passed between components. writeToParcel and createFromParcel must keep the same field order,
 * because a Parcel is read back strictly in the order it was written.
 */
package blog.selmetec.data.entity.resources

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransitionEntity(
    val id: Int,
    val name: String,
    val durationInMilisecords: Int,
    val url: String,
    @SerializedName("lastModifiedDate")
    override val lastModifiedDate: String?
) : Parcelable, IResource {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(durationInMilisecords)
        dest.writeString(url)
        dest.writeString(lastModifiedDate)
    }

    companion object CREATOR : Parcelable.Creator<TransitionEntity> {
        override fun createFromParcel(parcel: Parcel): TransitionEntity {
            // Reading asserts that name and url are non-null and throws otherwise; only
            // lastModifiedDate may come back null.
            return TransitionEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransitionEntity?> {
            return arrayOfNulls(size)
        }
    }

}
