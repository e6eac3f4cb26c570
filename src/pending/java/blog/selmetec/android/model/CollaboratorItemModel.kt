/*
 * Represents a collaborator list row as a project role and a user. Its id defaults to the user, so
 * rows are told apart by user. It is parceled by hand as three strings.
 */
package blog.selmetec.android.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.Identifiable

data class CollaboratorItemModel constructor(
    val role:ProjectRole,
    val user: String,
    override val id: String = user
):Identifiable<String>, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order of role, user and id must match the read order in createFromParcel.
        out.writeString(role.name)
        out.writeString(user)
        out.writeString(id)
    }

    class Creator: Parcelable.Creator<CollaboratorItemModel> {
        override fun createFromParcel(parcel: Parcel): CollaboratorItemModel {
            // An unknown role name makes valueOf throw, and a null string makes !! throw.
            return CollaboratorItemModel(
                role = ProjectRole.valueOf(parcel.readString()!!),
                user = parcel.readString()!!,
                id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CollaboratorItemModel?> {
            return Array(size){null}
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollaboratorItemModel> = Creator()
    }
}
