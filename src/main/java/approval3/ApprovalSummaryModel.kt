/*
 * Carries one approval entry as an identifiable, parcelable value: writeToParcel writes name,
 * date, comment, an optional status and the id, and the creator must read them back in exactly
 * that order.
 */
package approval3

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.entity.approval.ApprovalStatus
import app.binding.list.Identifiable

data class ApprovalSummaryModel(val name: String, val date: String,
                                val comment: String, val status: ApprovalStatus?,
                                private val id: String) : Identifiable, Parcelable {

    override fun getId(): String = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(date)
        writeString(comment)

        // presence flag for the nullable status, followed by its name
        status?.apply {
            writeInt(1)
            // Status is stored by enum name, so reading fails in valueOf if the name matches no
            // constant.
            writeString(status.name)
        } ?: run { writeInt(0) }

        writeString(id)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable mechanism expects
         * to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApprovalSummaryModel> = ApprovalSummaryModelCreator()
    }

    class ApprovalSummaryModelCreator : Parcelable.Creator<ApprovalSummaryModel> {

        override fun createFromParcel(parcel: Parcel): ApprovalSummaryModel {
            return ApprovalSummaryModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) { null } else { ApprovalStatus.valueOf(parcel.readString()!!) },
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ApprovalSummaryModel?> {
            return arrayOfNulls(size)
        }

    }

}
