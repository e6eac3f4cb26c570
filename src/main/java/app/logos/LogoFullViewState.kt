/*
 * Parcelable snapshot of the logo screen: an optional error, the project, the logos and the
 * selected logo. writeToParcel and LogoStateCreator must handle the fields in the same order,
 * because a Parcel is read back by position.
 */
package app.logos

import android.os.Parcel
import android.os.Parcelable
import app.events6.LogoModel
import blog.selmetec.data.cdm.project.Project

data class LogoFullViewState(
    private val error : Throwable? = null,
    val project : Project? = null,
    val logos : List<LogoModel> = emptyList(),
    val selectedLogo : LogoModel? = null
) : Parcelable {
    override fun describeContents() : Int = 0

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeSerializable(error)
        dest.writeParcelable(project, flags)
        // The count tells createFromParcel how many LogoModel entries to read back, and an empty
        // list writes only 0.
        dest.writeInt(logos.size)
        for (logo in logos) {
            logo.writeToParcel(dest, flags)
        }
        // A 0/1 flag marks absence, because LogoModel.writeToParcel writes inline with no null
        // header of its own.
        if (selectedLogo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedLogo.writeToParcel(dest, flags)

        }
    }

    class LogoStateCreator : Parcelable.Creator<LogoFullViewState> {
        override fun createFromParcel(source : Parcel) : LogoFullViewState {
            // The error travels by Java serialization, so a null error is written and read back as
            // null.
            val error = source.readSerializable() as Throwable?
            val project = source.readParcelable<Project>(LogoFullViewState::class.java.classLoader)
            val logos = mutableListOf<LogoModel>().apply {
                val len = source.readInt()
                for (i in 0 until len) {
                    add(LogoModel.CREATOR.createFromParcel(source))
                }
            }
            val selectedLogo = if (source.readInt() == 0) null else LogoModel.CREATOR.createFromParcel(source)

            return LogoFullViewState(error, project, logos, selectedLogo)
        }

        override fun newArray(size : Int) : Array<LogoFullViewState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = LogoStateCreator()
    }
}
