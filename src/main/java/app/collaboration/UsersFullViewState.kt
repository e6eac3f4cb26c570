/*
 * Holds an optional error, an optional Project and a list of user items, and turns them into a
 * Parcel and back again. writeToParcel and CREATOR must handle the fields in the same order:
 * error, project, item count, then each item.
 */
package app.collaboration

import android.os.Parcel
import android.os.Parcelable
import app.collaborators.UserItemModel
import blog.selmetec.data.cdm.project.Project

data class UsersFullViewState(val error : Throwable? = null,
                              val project : Project? = null,
                              val items : List<UserItemModel> = emptyList()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null error is written as null and read back as null, so the error type must be
        // Serializable.
        out.writeSerializable(error)
        out.writeParcelable(project, flags)
        out.writeInt(items.size)
        // Items carry no type tag, so reading depends on the count written just before them.
        items.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UsersFullViewState> =
                object : Parcelable.Creator<UsersFullViewState> {

                    override fun createFromParcel(parcel: Parcel): UsersFullViewState {
                        val error = parcel.readSerializable() as Throwable?
                        val project = parcel.readParcelable<Project>(UsersFullViewState::class.java.classLoader)
                        val items = mutableListOf<UserItemModel>()
                        // The count read here decides how many items follow. A count of zero gives
                        // an empty list.
                        parcel.readInt().let {
                            for (i in 0 until it) {
                                items.add(UserItemModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                        return UsersFullViewState(error, project, items)
                    }

                    override fun newArray(size: Int): Array<UsersFullViewState?> = arrayOfNulls(size)

                }
    }
}
