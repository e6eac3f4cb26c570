/*
 * Holds the opener/closer bottom sheet's full view state and writes it to an Android Parcel by
 * hand, with a creator that rebuilds it. The fields go out in a fixed order: error, title, item
 * count and items, scene, and then a presence flag with the optional selected item. The creator
 * reads them in the same order, so adding or reordering a field means changing both sides
 * together.
 */
package app.viewstate.openercloser

import android.os.Parcel
import android.os.Parcelable
import app.adapter.OpenerCloserVideoModel
import blog.selmetec.data.cdm.project.scene.Scene

data class OpenerCloserBottomsheetDialogFullViewState(
    val error: Throwable? = null,
    val title: String = "",
    val items: List<OpenerCloserVideoModel> = emptyList(),
    val scene: Scene? = null,
    val selected: OpenerCloserVideoModel? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeSerializable(error)

            writeString(title)

            // The count tells the creator how many items to read; an empty list writes only 0.
            writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }

            // A null scene written here reads back as null.
            writeParcelable(scene, flags)

            // Presence flag followed by the optional selected item
            writeInt(if (selected != null) 1 else 0)
            selected?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenerCloserBottomsheetDialogFullViewState> =
            OpenerCloserBottomsheetDialogFullViewStateCreator()
    }

    class OpenerCloserBottomsheetDialogFullViewStateCreator : Parcelable.Creator<OpenerCloserBottomsheetDialogFullViewState> {
        override fun createFromParcel(parcel: Parcel): OpenerCloserBottomsheetDialogFullViewState {
            val error = parcel.readSerializable() as Throwable?

            val title = parcel.readString()!!

            val itemsSize = parcel.readInt()
            val items = ArrayList<OpenerCloserVideoModel>(itemsSize).apply {
                repeat(itemsSize) {
                    add(OpenerCloserVideoModel.CREATOR.createFromParcel(parcel))
                }
            }

            // This class's loader is passed so that the Scene class can be found.
            val scene = parcel.readParcelable<Scene>(OpenerCloserBottomsheetDialogFullViewState::class.java.classLoader)

            val hasSelected = parcel.readInt() != 0
            // The item is read only when the flag was nonzero, because nothing was written for it
            // otherwise.
            val selected = if (hasSelected) OpenerCloserVideoModel.CREATOR.createFromParcel(parcel) else null

            return OpenerCloserBottomsheetDialogFullViewState(
                error,
                title = title,
                items = items,
                scene = scene,
                selected = selected
            )
        }

        override fun newArray(size: Int): Array<OpenerCloserBottomsheetDialogFullViewState?> {
            return arrayOfNulls(size)
        }
    }
}
