/*
 * Wraps a Project as a parcelable list item whose id defaults to the project's own id. The project
 * is written to the parcel before the id, and the creator reads them back in the same order, so
 * the two must stay in step.
 */
package app.events7

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.Identifiable
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable

data class ProjectModel(val project: Project, private val id: ObjectIdParcelable = project.id) : Identifiable, Parcelable {

    override fun getId(): ObjectIdParcelable = id

    fun isOwner() = project.hasOwnerPermissions()

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeParcelable(project, flags)
        writeParcelable(id, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ProjectModelCreator()
    }

    class ProjectModelCreator : Parcelable.Creator<ProjectModel> {
        /**
         * Both reads end in !!, so a parcel holding a null project or a null id throws here
         * instead of producing a model.
         */
        override fun createFromParcel(parcel: Parcel): ProjectModel = ProjectModel(
                parcel.readParcelable<Project>(ProjectModel::class.java.classLoader)!!,
                parcel.readParcelable<ObjectIdParcelable>(ProjectModel::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<ProjectModel?> {
            return arrayOfNulls(size)
        }
    }
}
