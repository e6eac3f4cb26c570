/*
 * Holds one comment in an approval process, with its author email, optional timestamp, text and
 * optional status. Gson fills it from JSON, and Parcelable lets Android pass it between
 * components. The reader takes the fields back in the same order the writer stored them.
 */
package blog.selmetec.data.entity.approval

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CommentEntity(
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("text") val text: String,
    @SerializedName("status") val status: ApprovalStatus?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(updatedAt)
        parcel.writeString(text)
        // A leading 0 marks a missing status, 1 is followed by its name
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CommentEntity> {
        /**
         * Reads in write order; id, email and text must have been non-null or the !! throws, while
         * updatedAt may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = CommentEntity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                // An unknown status name makes valueOf throw.
                ApprovalStatus.valueOf(parcel.readString()!!)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CommentEntity>(size)
    }
}
