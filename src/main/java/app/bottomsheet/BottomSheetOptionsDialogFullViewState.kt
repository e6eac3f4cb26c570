/*
 * Holds the bottom sheet's immutable view state and writes it to a Parcel by hand. writeToParcel
 * and createFromParcel must handle the fields in the same order: error, the three strings, the
 * item count followed by the items, then textColor and showAnimation. Each of the last two
 * nullable values is written as a presence flag followed by its value.
 */
package app.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import app.listitem.ListItemModel

data class BottomSheetOptionsDialogFullViewState(
    val error: Throwable? = null,
    val description: String? = null,
    val title: String? = null,
    val warningMessage: String? = null,
    val items: List<ListItemModel> = emptyList(),
    val textColor: Int? = null,
    val showAnimation: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(error)
        dest.writeString(description)
        dest.writeString(title)
        dest.writeString(warningMessage)
        dest.writeInt(items.size)
        items.forEach { item -> dest.writeParcelable(item, flags) }
        // A nullable Int needs a flag: null writes only 0, while a color of 5 writes 1 and then 5.
        if (textColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textColor)
        }
        if (showAnimation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after its presence
            // flag.
            dest.writeInt(if (showAnimation) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BottomSheetOptionsStateCreator()
    }

    class BottomSheetOptionsStateCreator : Parcelable.Creator<BottomSheetOptionsDialogFullViewState> {
        override fun createFromParcel(source: Parcel): BottomSheetOptionsDialogFullViewState {
            return BottomSheetOptionsDialogFullViewState(
                source.readSerializable() as Throwable?,
                source.readString(),
                source.readString(),
                source.readString(),
                mutableListOf<ListItemModel>().apply {
                    val size = source.readInt()
                    for (i in 0 until size) {
                        // The !! makes the read throw if an entry comes back null.
                        add(source.readParcelable<ListItemModel>(ListItemModel::class.java.classLoader)!!)
                    }
                },
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BottomSheetOptionsDialogFullViewState?> = Array(size) { null }
    }
}
