/*
 * Parcelable holder for the main tab's optional error, written and read back with Java
 * serialization so that a null error round-trips as null.
 */
package app.maintab

import android.os.Parcel
import android.os.Parcelable

data class MainTabFullViewState(
    private val error : Throwable? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Returns a new state through copy, and passing null clears the error.
     */
    fun withError(error: Throwable?) = copy(error = error)

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeSerializable(error)
    }

    class ErrorStateCreator : Parcelable.Creator<MainTabFullViewState> {
        override fun createFromParcel(source : Parcel) : MainTabFullViewState =
            MainTabFullViewState(source.readSerializable() as Throwable?)

        override fun newArray(size : Int) : Array<MainTabFullViewState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ErrorStateCreator()
    }
}
