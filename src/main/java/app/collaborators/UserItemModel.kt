/*
 * Parcelable list item pairing a user with a role, and carrying the id it reports as Identifiable.
 */
package app.collaborators

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.Identifiable

data class UserItemModel(val role: Role,
                         val user: String,
                         // Falls back to the user when no separate id is given
                         private val id: String = user) : Identifiable, Parcelable {

    override fun getId(): String {
        return id
    }

    override fun describeContents() = 0
    /**
     * Writes role name, user and id in that order; createFromParcel must read them back in the
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(role.name)
            writeString(user)
            writeString(id)
        }
    }
    companion object CREATOR : Parcelable.Creator<UserItemModel> {
        override fun createFromParcel(parcel: Parcel): UserItemModel {
            with(parcel){
                // valueOf throws for an unknown role name, and each !! throws if a string reads
                // back null.
                return UserItemModel(UserItemModel.Role.valueOf(readString()!!), readString()!!, readString()!!)
            }
        }
        override fun newArray(size: Int) = arrayOfNulls<UserItemModel?>(size)
    }
    enum class Role {
        ADMIN,
        OWNER,
        COLLABORATOR,
        PENDING_INVITE
    }

}
