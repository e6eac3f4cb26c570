/*
 * Holds the main screen's display state and writes it to a Parcel. createFromParcel reads the four
 * values back in the same order that writeToParcel emits them.
 */
package app.main.nav

import android.os.Parcel
import android.os.Parcelable

data class MainViewState(
    val error: Throwable? = null,
    val hasNetworkConnection: Boolean = false,
    val renderingInProgress: Boolean = false,
    val progress: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MainViewState> {
        /**
         * The first two readInt calls decode the flags, where nonzero means true, and the third
         * returns progress unchanged. A mismatched order would, for example, read a progress of 40
         * as hasNetworkConnection true.
         */
        override fun createFromParcel(parcel: Parcel) = MainViewState(
            parcel.readSerializable() as Throwable?,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MainViewState>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)
        out.writeInt(if (hasNetworkConnection) 1 else 0)
        out.writeInt(if (renderingInProgress) 1 else 0)
        out.writeInt(progress)
    }

    override fun toString(): String {
        return "MainFullViewState(error=$error, hasNetworkConnection=$hasNetworkConnection, renderingInProgress=$renderingInProgress, progress=$progress)"
    }
}
