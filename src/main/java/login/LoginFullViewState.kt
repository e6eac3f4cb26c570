/*
 * Holds the login screen's input, progress, toggle and error state as an immutable value that
 * Android can save and restore through a Parcel. writeToParcel flattens the fields, and the nested
 * creator rebuilds them in the same sequence. The companion exposes that creator as CREATOR for
 * the framework.
 */
package login

import android.os.Parcel
import android.os.Parcelable

data class LoginFullViewState(
    val error: Throwable? = null,
    val username: String = "",
    val password: String = "",
    val progress: Boolean = false,
    val isToggled: Boolean = false
) : Parcelable {
    /**
     * Fields go out in a fixed order, and createFromParcel reads them back in that order, so
     * changing one method means changing the other to match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)
        out.writeString(username)
        out.writeString(password)
        // Booleans are stored as 1 or 0; on reading, any nonzero value becomes true.
        out.writeInt(if (progress) 1 else 0)
        out.writeInt(if (isToggled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class LoginFullViewStateCreator : Parcelable.Creator<LoginFullViewState> {
        override fun createFromParcel(source: Parcel): LoginFullViewState {
            return LoginFullViewState(
                source.readSerializable() as Throwable?,
                source.readString() as String,
                source.readString() as String,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoginFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginFullViewState> = LoginFullViewStateCreator()
    }
}
