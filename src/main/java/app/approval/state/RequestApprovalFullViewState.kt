/*
 * Holds the full request-approval screen state and makes it Parcelable so it can be written to and
 * rebuilt from a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: error, email, comment, video, then the approver count and the
 * approver entries.
 */
package app.approval.state

import android.os.Parcel
import android.os.Parcelable
import approval2.RequestApprovalModel
import blog.selmetec.data.cdm.video.Video

data class RequestApprovalFullViewState(
        val error: Throwable? = null,

        val email: String = "",

        val comment: String = "",

        val video: Video? = null,

        val approvers: List<RequestApprovalModel> = listOf()
) : Parcelable {
    /**
     * Reads email and comment with !!, so the constructor expects both strings to be present in
     * the Parcel.
     */
    constructor(source: Parcel) : this(
        source.readSerializable() as Throwable?,
        source.readString()!!,
        source.readString()!!,
        source.readParcelable<Video>(RequestApprovalFullViewState::class.java.classLoader),
        // approvers are stored as a count followed by each entry without null markers
        List(source.readInt()) { RequestApprovalModel.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(error)
        writeString(email)
        writeString(comment)
        writeParcelable(video, flags)
        // The count goes first so the reader knows how many entries to read; for two approvers
        // this writes 2, then the two entries back to back.
        writeInt(approvers.size)
        for (approver in approvers) {
            approver.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestApprovalFullViewState> = object : Parcelable.Creator<RequestApprovalFullViewState> {
            override fun createFromParcel(source: Parcel): RequestApprovalFullViewState = RequestApprovalFullViewState(source)
            override fun newArray(size: Int): Array<RequestApprovalFullViewState?> = arrayOfNulls(size)
        }
    }
}
