/*
 * Holds a user's identity, tokens and preference flags as one Parcelable value, built either from
 * a database record or from a Parcel. The secondary constructor merges the record's user and
 * userPreference parts into one flat object. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order with matching encodings: booleans as ints, enums by
 * name, strings as they are. Any new field has to be added at the same position on both sides, or
 * every later read gets shifted.
 */
package blog.selmetec.data.cdm

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.database.dao.user.User as UserDbo
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.user.CollaborationProtocol

data class User(
    var id: String,
    var username: String,
    var email: String,
    var companyId: String?,
    var shareVideoPermission: Boolean,
    val accessToken: String?,
    val refreshToken: String?,
    val collaborationToken: String?,
    val enablePushNotifications: Boolean = false,
    val enableAutomaticUpload: Boolean = false,
    val enableUploadOverMobileData: Boolean = false,
    val camera2SupportChecked: Boolean = false,
    val camera2Supported: Boolean = false,
    val collaborationProtocol: CollaborationProtocol = CollaborationProtocol.CLOUD_COLLABORATION_SERVICE,
    val allowSendboxAccess: Boolean = false,
    val approvalProcessType: ApprovalProcessType,
    val showReArrangeScenesOption: Boolean = false
) : Parcelable {
    /**
     * Takes account data from user.user and settings from user.userPreference. A blank companyId,
     * such as "" or "  ", becomes null, so other code only needs to check for null.
     */
    constructor(user: UserDbo) : this(
        id = user.user.userId,
        username = user.user.username,
        email = user.user.email,
        companyId = user.user.companyId.let { if (it.isBlank()) null else it },
        shareVideoPermission = user.user.shareVideoPermission,
        accessToken = user.user.accessToken,
        refreshToken = user.user.refreshToken,
        collaborationToken = user.user.collaborationToken,
        enablePushNotifications = user.userPreference.enablePushNotifications,
        enableAutomaticUpload = user.userPreference.enableAutomaticUpload,
        enableUploadOverMobileData = user.userPreference.enableUploadOverMobileData,
        camera2SupportChecked = user.userPreference.camera2SupportChecked,
        camera2Supported = user.userPreference.camera2Supported,
        collaborationProtocol = user.user.collaborationProtocol,
        allowSendboxAccess = user.userPreference.allowSendboxAccess,
        approvalProcessType = user.user.approvalProcessType,
        showReArrangeScenesOption = user.userPreference.showReArrangeScenesOption
    )

    override fun describeContents(): Int = 0

    /**
     * The write order here is the format that createFromParcel reads. Each boolean is written as 1
     * or 0, and the reading side treats any nonzero int as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(username)
            writeString(email)
            writeString(companyId)
            writeInt(if (shareVideoPermission) 1 else 0)
            writeString(accessToken)
            writeString(refreshToken)
            writeString(collaborationToken)
            writeInt(if (enablePushNotifications) 1 else 0)
            writeInt(if (enableAutomaticUpload) 1 else 0)
            writeInt(if (enableUploadOverMobileData) 1 else 0)
            writeInt(if (camera2SupportChecked) 1 else 0)
            writeInt(if (camera2Supported) 1 else 0)
            // Enums are stored by constant name rather than ordinal, so reordering the constants
            // does not break reading.
            writeString(collaborationProtocol.name)
            writeInt(if (allowSendboxAccess) 1 else 0)
            writeString(approvalProcessType.name)
            writeInt(if (showReArrangeScenesOption) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // Reads fields in the exact order writeToParcel wrote them. A null id, username or
            // email throws NullPointerException through !!, while companyId and the three tokens
            // may be null. valueOf throws IllegalArgumentException if a stored enum name matches
            // no constant.
            override fun createFromParcel(parcel: Parcel): User = User(
                id = parcel.readString()!!,
                username = parcel.readString()!!,
                email = parcel.readString()!!,
                companyId = parcel.readString(),
                shareVideoPermission = parcel.readInt() != 0,
                accessToken = parcel.readString(),
                refreshToken = parcel.readString(),
                collaborationToken = parcel.readString(),
                enablePushNotifications = parcel.readInt() != 0,
                enableAutomaticUpload = parcel.readInt() != 0,
                enableUploadOverMobileData = parcel.readInt() != 0,
                camera2SupportChecked = parcel.readInt() != 0,
                camera2Supported = parcel.readInt() != 0,
                collaborationProtocol = CollaborationProtocol.valueOf(parcel.readString()!!),
                allowSendboxAccess = parcel.readInt() != 0,
                approvalProcessType = ApprovalProcessType.valueOf(parcel.readString()!!),
                showReArrangeScenesOption = parcel.readInt() != 0
            )

            // Gives the Parcelable framework an all-null array of the requested size to fill.
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
