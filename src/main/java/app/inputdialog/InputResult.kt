/*
 * Carries the dialog's final text and optional context through a Parcel; writeToParcel and
 * createFromParcel must keep the same field order, string first, then the parcelable.
 */
package app.inputdialog

import android.os.Parcel
import android.os.Parcelable

class InputResult(
    val text: String,
    val context: Parcelable?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeParcelable(context, flags)
    }

    class InputResultCreator : Parcelable.Creator<InputResult> {

        override fun createFromParcel(parcel: Parcel): InputResult =
            InputResult(
                text = parcel.readString()!!,
                context = parcel.readParcelable(InputResult::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<InputResult?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InputResult> = InputResultCreator()
    }
}
