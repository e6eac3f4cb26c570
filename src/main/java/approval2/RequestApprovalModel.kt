/*
 * Identifies one approval request by email and can be passed through a Parcel. The id defaults to
 * the email, and getId, equals and hashCode all use it. writeToParcel writes email then id, and
 * CREATOR reads them back in that order.
 */
package approval2

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.Identifiable

/**
 * Two models with the same email but explicitly different ids are not equal.
 */
class RequestApprovalModel(
        val email: String,
        private val id: String = email
) : Identifiable, Parcelable {
    override fun getId(): Any = id


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RequestApprovalModel) {
            return false
        }
        if (email != other.email) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequestApprovalModel(email=$email, id=$id)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestApprovalModel> = object : Parcelable.Creator<RequestApprovalModel> {
            override fun createFromParcel(`in`: Parcel): RequestApprovalModel {
                // Both strings are read in write order; a null string fails on !!.
                return RequestApprovalModel(`in`.readString()!!, `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<RequestApprovalModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
