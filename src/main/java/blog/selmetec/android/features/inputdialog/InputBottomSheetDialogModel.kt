/*
 * Carries the text, hint, headings, title color, blank flag and an optional nested Parcelable for
 * the input dialog. It is flattened to a Parcel by hand, so writeToParcel and createFromParcel
 * must handle the fields in the same order. A new field needs the same position in both methods.
 */
package blog.selmetec.android.features.inputdialog

import android.os.Parcel
import android.os.Parcelable
import app.injection.StringResourceIds

data class InputBottomSheetDialogModel(
    val text: String? = null,
    val hint: String? = null,
    val heading: String? = null,
    val subheading: String? = null,
    val titleColor: Int = StringResourceIds.colorPrimary,
    val enableBlank: Boolean = true,
    val context: Parcelable? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(text)
            this.writeString(hint)
            this.writeString(heading)
            this.writeString(subheading)
            this.writeInt(titleColor)
            // The Boolean is stored as 1 or 0, and it is read back as readInt() != 0.
            this.writeInt(if (enableBlank) 1 else 0)
            // A null context is written as a null marker and is read back as null.
            this.writeParcelable(context, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<InputBottomSheetDialogModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            InputBottomSheetDialogModel(
                readString(),
                readString(),
                readString(),
                readString(),
                readInt(),
                readInt() != 0,
                readParcelable(InputBottomSheetDialogModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<InputBottomSheetDialogModel?> {
            // Every slot is null until the caller fills it.
            return arrayOfNulls(size)
        }
    }

}
