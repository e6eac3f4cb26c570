/*
 * Describes a user, with ids, email, a video sharing permission and optional token, collaboration
 * and approval details, and writes it into an Android Parcel by hand. writeToParcel emits four
 * strings and an int flag, then an int marker for each nested object: 1 followed by that object's
 * own fields, or 0 alone. createFromParcel reads the same sequence and hands nested fields to each
 * type's CREATOR, so both methods must change together.
 */
package blog.selmetec.data.entity.user

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.entity.approval.ApprovalProcessInfo

data class UserInfoEntity(
    val id: String? = null,
    val username: String? = null,
    val companyId: String? = null,
    val email: String = "",
    @JvmField
    var shareVideoPermission: Boolean = true,
    val authenticationTokens: AuthenticationTokensEntity? = null,
    val collaborationConfiguration: CollaborationConfiguration? = null,
    val approvalProcessInfo: ApprovalProcessInfo? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(username)
        dest.writeString(companyId)
        dest.writeString(email)
        // The boolean travels as an int: true becomes 1 and false 0, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (shareVideoPermission) 1 else 0)
        authenticationTokens?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        collaborationConfiguration?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        approvalProcessInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<UserInfoEntity> {

        /**
         * email is read with !!, so a null in that position throws, which keeps the field
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoEntity {
            return UserInfoEntity(
                id = parcel.readString(),
                username = parcel.readString(),
                companyId = parcel.readString(),
                email = parcel.readString()!!,
                shareVideoPermission = parcel.readInt() != 0,
                authenticationTokens = if (parcel.readInt() == 0) {
                    null
                } else {
                    AuthenticationTokensEntity.CREATOR.createFromParcel(parcel)
                },
                collaborationConfiguration = if (parcel.readInt() == 0) {
                    null
                } else {
                    CollaborationConfiguration.CREATOR.createFromParcel(parcel)
                },
                approvalProcessInfo = run {
                    val id = parcel.readInt()
                    if(id != 0) {
                        ApprovalProcessInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoEntity> = Creator()
    }
}
