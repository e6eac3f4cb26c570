/*
 * Holds the background-video screen's full view state and turns it into an Android Parcel and back
 * by hand. writeToParcel writes the fields in a fixed order: error, item count then items, a
 * presence flag and the selected item, the update flag, name, and reference scene. The creator
 * reads them back in that same order. Adding, removing or reordering a field on one side without
 * the other shifts every later read.
 */
package app.scene.backgroundvideo

import android.os.Parcel
import android.os.Parcelable
import app.background.BackgroundVideoModel
import blog.selmetec.data.cdm.project.scene.Scene

data class BackgroundVideoFullViewState(
    val error: Throwable? = null,
    val items: List<BackgroundVideoModel> = emptyList(),
    val selected: BackgroundVideoModel? = null,
    val isUpdate: Boolean = false,
    val name: String = "",
    val referenceScene: Scene? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A null error is written into the serializable slot and reads back as null.
            writeSerializable(error)

            // The count tells the creator how many items to read; an empty list writes only 0.
            writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }

            // Presence flag followed by the optional selected item
            writeInt(if (selected != null) 1 else 0)
            selected?.writeToParcel(dest, flags)

            writeInt(if (isUpdate) 1 else 0)

            writeString(name)

            writeParcelable(referenceScene, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundVideoFullViewState> = BackgroundVideoFullViewStateCreator()
    }

    class BackgroundVideoFullViewStateCreator : Parcelable.Creator<BackgroundVideoFullViewState> {
        override fun createFromParcel(parcel: Parcel): BackgroundVideoFullViewState {
            val error = parcel.readSerializable() as Throwable?

            val itemsSize = parcel.readInt()
            val items = ArrayList<BackgroundVideoModel>(itemsSize).apply {
                repeat(itemsSize) {
                    add(BackgroundVideoModel.CREATOR.createFromParcel(parcel))
                }
            }

            // Any nonzero int counts as true, which matches the 1 written when a selected item is
            // present.
            val hasSelected = parcel.readInt() != 0
            val selected = if (hasSelected) BackgroundVideoModel.CREATOR.createFromParcel(parcel) else null

            val isUpdate = parcel.readInt() != 0

            // The !! relies on name being non-null when written, which its non-null type ensures.
            val name = parcel.readString()!!

            // This class's loader is passed so that the Scene class can be found while
            // unparcelling.
            val referenceScene = parcel.readParcelable<Scene>(BackgroundVideoFullViewState::class.java.classLoader)

            return BackgroundVideoFullViewState(
                error,
                selected = selected,
                items = items,
                isUpdate = isUpdate,
                name = name,
                referenceScene = referenceScene
            )
        }

        override fun newArray(size: Int): Array<BackgroundVideoFullViewState?> {
            return arrayOfNulls(size)
        }
    }
}
