/*
 * Represents one user's link to a project, with a pending flag, built from user, owner or admin
 * database rows. Only the user row carries a pending invite state; owner and admin rows fall back
 * to false. The parcel holds the project id, the user string and pending as an int, read back in
 * that order.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew

data class ProjectUser(
    val projectId: ObjectIdParcelable,
    val user: String,
    val pending: Boolean = false
) : Parcelable {
    constructor(projectUser: DBProjectUserNew) : this(
        projectId = projectUser.projectId,
        user = projectUser.user,
        pending = projectUser.pendingInvite
    )

    constructor(projectUser: DBProjectOwnerNew) : this(
        projectId = projectUser.projectId,
        user = projectUser.ownerId
    )

    constructor(projectUser: DBProjectAdminNew) : this(
        projectId = projectUser.projectId,
        user = projectUser.admin
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        projectId.writeToParcel(parcel, flags)
        parcel.writeString(user)
        // Booleans go in as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (pending) 1 else 0)
    }

    class Creator : Parcelable.Creator<ProjectUser> {
        /**
         * user is non-null here, so a null string in the parcel throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): ProjectUser {
            return ProjectUser(
                projectId = ObjectIdParcelable.CREATOR.createFromParcel(parcel),
                user = parcel.readString()!!,
                pending = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProjectUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectUser> = Creator()
    }
}
