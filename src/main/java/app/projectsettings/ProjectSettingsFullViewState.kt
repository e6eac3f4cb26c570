/*
 * Gathers everything the project settings screen shows into one parcelable value: an optional
 * error, the project, its music list, the selected track and an empty-music flag. A parcel holds
 * no field names, so writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package app.projectsettings

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Music
import blog.selmetec.data.cdm.project.Project

data class ProjectSettingsFullViewState(
        val error: Throwable? = null,
        val project: Project? = null,
        val music: List<Music> = listOf(),
        val selectedMusic: Music? = null,
        val isMusicEmpty: Boolean = false)
    : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProjectSettingsFullViewState> {
        override fun createFromParcel(parcel: Parcel): ProjectSettingsFullViewState {
            // The error travels by Java serialization, and null comes back as null.
            val throwable = parcel.readSerializable() as Throwable?
            val classLoader = ProjectSettingsFullViewState::class.java.classLoader
            val project = parcel.readParcelable<Project>(classLoader)
            // The count written first sizes the list; for example, a 3 is followed by three Music
            // parcels.
            val musicSize = parcel.readInt()
            val music = ArrayList<Music>(musicSize).apply {
                repeat(musicSize) {
                    // List elements are written non-null, so a null here means the parcel layout
                    // does not match.
                    add(parcel.readParcelable<Music>(classLoader)!!)
                }
            }
            val selectedMusic = parcel.readParcelable<Music>(classLoader)
            val isMusicEmpty = parcel.readInt() != 0
            return ProjectSettingsFullViewState(
                    throwable,
                    project,
                    music,
                    selectedMusic,
                    isMusicEmpty)
        }

        override fun newArray(size: Int): Array<ProjectSettingsFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeSerializable(error)
        writeParcelable(project, flags)
        writeInt(music.size)
        music.forEach {
            writeParcelable(it, flags)
        }
        // The selected track is written apart from the list, so it is parceled again even when it
        // is also in the list.
        writeParcelable(selectedMusic, flags)
        writeInt(if (isMusicEmpty) 1 else 0)
    }
}
