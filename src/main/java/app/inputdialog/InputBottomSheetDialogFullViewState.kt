/*
 * Carries the input bottom sheet's display state and flattens it into a Parcel field by field;
 * createFromParcel reads the fields back in the same order, so the two methods must change
 * together.
 */
package app.inputdialog

import android.os.Parcel
import android.os.Parcelable

data class InputBottomSheetDialogFullViewState(
    val error: Throwable? = null, val text: String? = null,
    val hint: String? = null, val heading: String? = null,
    val subheading: String? = null, val titleColor: Int? = null,
    val context: Parcelable? = null,
    val enableBlank: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The error is written with writeSerializable, which works because Throwable is
        // Serializable, and it is cast back on read.
        out.writeSerializable(error)
        out.writeString(text)
        out.writeString(hint)
        out.writeString(heading)
        out.writeString(subheading)
        // presence flag, followed by the value when present
        if (titleColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(titleColor)
        }
        out.writeParcelable(context, flags)
        // The Boolean is stored as an int: true writes 1, and any nonzero value reads back as
        // true.
        out.writeInt(if (enableBlank) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InputBottomSheetDialogFullViewState> {
        override fun createFromParcel(parcel: Parcel): InputBottomSheetDialogFullViewState {
            // A zero flag gives a null titleColor and no value is read; flags 1 then 5 give 5.
            return InputBottomSheetDialogFullViewState(
                parcel.readSerializable() as Throwable?,
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(InputBottomSheetDialogFullViewState::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InputBottomSheetDialogFullViewState?> {
            return arrayOfNulls(size)
        }
    }
}
