/*
 * Holds a view state of an error, user items, typed email and comment, approvers, an email-valid
 * flag, a video and approver emails, and flattens it to and from a Parcel. writeToParcel and
 * createFromParcel must walk the fields in the same order, because the Parcel carries no field
 * names. Each list is preceded by its size so the reader knows how many entries follow, except
 * approverEmails, which writeStringList sizes by itself. CREATOR exposes the creator under the
 * name Android looks up when unparcelling.
 */
package app.approvals

import android.os.Parcel
import android.os.Parcelable
import approval2.RequestApprovalModel
import blog.selmetec.data.cdm.video.Video

data class AddApproversFullViewState(
    val error: Throwable? = null,
    val userItems: List<Parcelable> = emptyList(),
    val email : String = "",
    val comment : String = "",
    val approvers : List<RequestApprovalModel> = emptyList(),
    val isValidEmail : Boolean = false,
    val video: Video? = null,
    val approverEmails: List<String> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)

        // The count tells createFromParcel how many readParcelable calls to make; two items write
        // 2 and then two parcelable records.
        out.writeInt(userItems.size)
        for (item in userItems) {
            out.writeParcelable(item, flags)
        }

        out.writeString(email)
        out.writeString(comment)

        out.writeInt(approvers.size)
        for (item in approvers) {
            // Written inline without a class header, so the reader must use RequestApprovalModel.CREATOR
            // directly.
            item.writeToParcel(out, flags)
        }

        // The flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (isValidEmail) 1 else 0)
        out.writeParcelable(video, flags)
        out.writeStringList(approverEmails)
    }

    class AddApproversFullViewStateCreator : Parcelable.Creator<AddApproversFullViewState> {
        override fun newArray(size: Int): Array<AddApproversFullViewState?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): AddApproversFullViewState {
            // The cast is to a nullable type, so a state saved without an error reads back with
            // error null.
            val error = source.readSerializable() as Throwable?

            val size = source.readInt()
            val items = ArrayList<Parcelable>(size)
            for (i in 0 until size) {
                val item = source.readParcelable<Parcelable>(AddApproversFullViewState::class.java.classLoader)
                items.add(item!!)
            }

            val email = source.readString()
            val comment = source.readString()
            val approverSize = source.readInt()
            val approvers = ArrayList<RequestApprovalModel>(approverSize)

            for (i in 0 until approverSize) {
                val item = RequestApprovalModel.CREATOR.createFromParcel(source)
                approvers.add(item)
            }

            val isValidEmail = (source.readInt() != 0)

            val video = source.readParcelable<Video?>(AddApproversFullViewState::class.java.classLoader)
            val approverEmails = source.createStringArrayList()

            // The non-null assertions depend on writeToParcel having written both strings and the
            // list in this exact order; a Parcel with a different layout fails here.
            return AddApproversFullViewState(error, items, email!!, comment!!, approvers, isValidEmail, video, approverEmails!!)
        }
    }

    companion object {
        // A Parcelable.Creator to construct instances of the Parcelable from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<AddApproversFullViewState> = AddApproversFullViewStateCreator()
    }
}
