/*
 * Carries whether approval is needed, its process type and optional approvers; Gson fills it from
 * JSON and Parcelable lets Android pass it between components.
 */
package blog.selmetec.data.entity.approval

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApprovalProcessInfo(
    @SerializedName("isNeeded") val isNeeded: Boolean,
    @SerializedName("approvalProcessType") val approvalProcessType: ApprovalProcessType,
    @SerializedName("approvers") val approvers: List<String>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if(isNeeded) 1 else 0)
        dest.writeString(approvalProcessType.name)
        dest.writeStringList(approvers)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ApprovalProcessInfo> {
        /**
         * Reads fields in the order they were written; an enum name this build lacks makes valueOf
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = ApprovalProcessInfo(
            parcel.readInt() != 0,
            ApprovalProcessType.valueOf(parcel.readString()!!),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int) = arrayOfNulls<ApprovalProcessInfo>(size)
    }
}
