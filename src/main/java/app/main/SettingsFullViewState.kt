/*
 * Holds settings screen state (an optional error and user, a version text and a loading flag) and
 * can be parcelled. Fields are written and read back in one order: error as a serializable, user
 * as a parcelable, version, then loading as 1 or 0.
 */
package app.main

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.User

data class SettingsFullViewState(
    val error: Throwable? = null,
    val user: User? = null,
    val version: String = "4.1.1",
    val loading: Boolean = false
) : Parcelable {

    // -----------------------------------------------------------------------------
    // Parcellable.
    // -----------------------------------------------------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Goes through Java serialization, so a Throwable that cannot be serialized fails here.
        dest.writeSerializable(error)
        dest.writeParcelable(user, flags)
        dest.writeString(version)
        dest.writeInt(if (loading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsFullViewState> {

        override fun createFromParcel(parcel: Parcel): SettingsFullViewState {
            // A null error or user comes back as null, while version is asserted non-null.
            return SettingsFullViewState(
                parcel.readSerializable() as Throwable?,
                parcel.readParcelable(SettingsFullViewState::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SettingsFullViewState?> {
            return arrayOfNulls(size)
        }
    }
}
