/*
 * Holds everything the share bottom sheet shows: the video, its comments and playback info, the
 * approval status and type, which share options are allowed, which buttons are visible, and the
 * two approver lists. It implements Parcelable by hand. writeToParcel writes the fields in a fixed
 * order, and ParcelCreator reads them back in exactly that order. Any field that is added, removed
 * or reordered must be changed in both places together. The companion CREATOR field is how the
 * Android framework finds the creator when it restores this state.
 */
package video.share

import android.os.Parcel
import android.os.Parcelable
import app.glrender.PlaybackInfo
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.approval.ApprovalStatus

data class BottomSheetShareDialogFullViewState(
    val error: Throwable? = null,
    val video: Video? = null,
    val comments: List<Parcelable> = listOf(),
    val playbackInfo: PlaybackInfo? = null,
    val approvalStatus: ApprovalStatus? = null,
    val approvalType: ApprovalProcessType = ApprovalProcessType.FLEXIBLE,
    val shareAllowed: Boolean = false,
    val shareFromDeviceAllowed: Boolean = false,
    val shareFromCloudAllowed: Boolean = false,
    val showApprovalProgressButton: Boolean = false,
    val showViewDetailsButton: Boolean = false,
    val showRequestApproval: Boolean = false,
    val level1Approvers: List<String> = listOf(),
    val level2Approvers: List<String> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1/0 ints and enums as their constant names, so reading back depends
     * on the enum constant names staying unchanged.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(this.error)
        out.writeParcelable(this.video, flags)
        // The count comes before the items so the reader knows how many parcelables to read; for
        // example, two comments write 2 and then two parcelables.
        out.writeInt(comments.size)
        comments.forEach {
            out.writeParcelable(it, flags)
        }
        // Nullable values are preceded by a 0/1 presence marker
        if (playbackInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeParcelable(playbackInfo, flags)
        }
        if (approvalStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(approvalStatus.name)
        }
        // approvalType is non-null, so unlike approvalStatus it has no presence marker in front of
        // it.
        out.writeString(approvalType.name)
        out.writeInt(if (shareAllowed) 1 else 0)
        out.writeInt(if (shareFromDeviceAllowed) 1 else 0)
        out.writeInt(if (shareFromCloudAllowed) 1 else 0)
        out.writeInt(if (showApprovalProgressButton) 1 else 0)
        out.writeInt(if (showViewDetailsButton) 1 else 0)
        out.writeInt(if (showRequestApproval) 1 else 0)
        out.writeStringList(level1Approvers)
        out.writeStringList(level2Approvers)
    }

    class ParcelCreator : Parcelable.Creator<BottomSheetShareDialogFullViewState> {
        override fun createFromParcel(parcel: Parcel): BottomSheetShareDialogFullViewState {
            // Each read must match the write at the same position; if one step is out of order,
            // every later value is read from the wrong bytes.
            val error = parcel.readSerializable() as Throwable?
            val video = parcel.readParcelable<Video>(BottomSheetShareDialogFullViewState::class.java.classLoader)
            val commentsSize = parcel.readInt()
            // Reads exactly commentsSize parcelables, one after another, into a new list.
            val comments = MutableList(commentsSize) {
                parcel.readParcelable<Parcelable>(BottomSheetShareDialogFullViewState::class.java.classLoader)
            }
            val playbackInfo =
                if (parcel.readInt() == 0) null else parcel.readParcelable<PlaybackInfo>(PlaybackInfo::class.java.classLoader)
            val approvalStatus =
                if (parcel.readInt() == 0) null else ApprovalStatus.valueOf(parcel.readString()!!)
            val approvalType = ApprovalProcessType.valueOf(parcel.readString()!!)
            val shareAllowed = parcel.readInt() != 0
            val shareFromDeviceAllowed = parcel.readInt() != 0
            val shareFromCloudAllowed = parcel.readInt() != 0
            val showApprovalProgressButton = parcel.readInt() != 0
            val showViewDetailsButton = parcel.readInt() != 0
            val showRequestApproval = parcel.readInt() != 0
            // The !! holds because writeToParcel always writes a non-null list here.
            val level1Approvers = parcel.createStringArrayList()!!
            val level2Approvers = parcel.createStringArrayList()!!
            return BottomSheetShareDialogFullViewState(
                error,
                video,
                comments as List<Parcelable>,
                playbackInfo,
                approvalStatus,
                approvalType,
                shareAllowed,
                shareFromDeviceAllowed,
                shareFromCloudAllowed,
                showApprovalProgressButton,
                showViewDetailsButton,
                showRequestApproval,
                level1Approvers,
                level2Approvers
            )
        }

        override fun newArray(size: Int): Array<BottomSheetShareDialogFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetShareDialogFullViewState> = ParcelCreator()
    }
}
