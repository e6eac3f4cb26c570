/*
 * Holds an optional error, a list of ProjectModel and a loading flag as one immutable Parcelable
 * state. writeToParcel and CREATOR.createFromParcel must keep the same field order: the error, the
 * project count, each project, then the loading flag.
 */
package app.projects

import android.os.Parcel
import android.os.Parcelable

import app.events7.ProjectModel

data class ProjectsFullViewState(
    val error: Throwable? = null,
    val projects: List<ProjectModel> = listOf(),
    val loading: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectsFullViewState> {
            override fun createFromParcel(parcel: Parcel) = ProjectsFullViewState(
                error = parcel.readSerializable() as Throwable?,
                projects = ArrayList<ProjectModel>().apply {
                    // Reads the count written ahead of the projects, then that many ProjectModel
                    // entries; a count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(ProjectModel.CREATOR.createFromParcel(parcel))
                    }
                },
                loading = parcel.readInt() != 0
            )


            override fun newArray(size: Int): Array<ProjectsFullViewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null error is written as null and read back as null through the cast to Throwable?.
        parcel.writeSerializable(error)
        parcel.writeInt(projects.size)
        projects.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The flag is stored as an int, 1 for true and 0 for false, and any non-zero value reads
        // back as true.
        parcel.writeInt(if (loading) 1 else 0)
    }
}
