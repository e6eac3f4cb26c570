/*
 * Carries a project id and its scene ids between screens as a Parcelable. writeToParcel writes the
 * project id, then the scene count, then each scene. InviteDataCreator reads them back in that
 * same order, so the two sides must change together.
 */
package blog.selmetec.android.features.main.projects.collaboration.invite

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.common.ObjectIdParcelable

class InviteData(val projectId: ObjectIdParcelable, val scenes: List<ObjectIdParcelable>) :
    Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeParcelable(projectId, flags)
            writeInt(scenes.size)
            scenes.forEach { writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteData> = InviteDataCreator()
    }

    class InviteDataCreator : Parcelable.Creator<InviteData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The !! throws if the project id comes back null.
            val projectId = readParcelable<ObjectIdParcelable>(InviteData::class.java.classLoader)!!
            // This count sets the list's capacity and the number of reads. For example, a written
            // count of 2 reads exactly two scene parcelables.
            val incomingConcurrentType = readInt()
            // Scene entries are taken as read, without rejecting null ones
            val scenes = ArrayList<ObjectIdParcelable?>(incomingConcurrentType).apply {
                repeat(incomingConcurrentType) {
                    add(readParcelable(InviteData::class.java.classLoader))
                }
            }
            InviteData(projectId = projectId, scenes = scenes as List<ObjectIdParcelable>)
        }

        override fun newArray(size: Int): Array<InviteData?> = Array(size) { null }
    }
}
