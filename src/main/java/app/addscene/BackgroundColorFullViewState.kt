/*
 * Holds the background color screen's state as an immutable data class and flattens it into a
 * Parcel by hand. writeToParcel writes the fields in a fixed order, with a size before the item
 * list and a 0/1 flag before the optional selection. Creator.createFromParcel reads them back in
 * exactly that order, so a change on one side must be mirrored on the other.
 */
package app.addscene

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import app.ui.subject.BackgroundColorModel

data class BackgroundColorFullViewState(
    val error: Throwable? = null,
    val items: List<BackgroundColorModel> = emptyList(),
    val selected: BackgroundColorModel? = null,
    val isUpdate: Boolean = false,
    val name: String = "",
    val fixedLength: String = "3",
    val referenceScene: Scene? = null,
    val orientation: Orientation = Orientation.LANDSCAPE
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The error is stored as a Serializable and read back with readSerializable, then cast
            // to Throwable.
            writeSerializable(error)
            // The count comes first so the reader knows how many entries to decode; for example, 3
            // items give the int 3 followed by three model records.
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            // The model is written inline rather than through writeParcelable, so a 1 flag marks a
            // present selection and a 0 marks null.
            when (selected) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    selected.writeToParcel(this, flags)
                }
            }
            writeInt(if (isUpdate) 1 else 0)
            writeString(name)
            writeString(fixedLength)
            writeParcelable(referenceScene, flags)
            // Orientation travels as its enum name and is restored with valueOf, so renaming a
            // constant stops older parcels from being read.
            writeString(orientation.name)
        }
    }

    class Creator : Parcelable.Creator<BackgroundColorFullViewState> {
        override fun createFromParcel(parcel: Parcel): BackgroundColorFullViewState {
            val error = (parcel.readSerializable() as Throwable?)
            val itemSize = parcel.readInt()
            val items = arrayListOf<BackgroundColorModel>()
            repeat(itemSize) {
                items.add(BackgroundColorModel.CREATOR.createFromParcel(parcel))
            }
            val selected = when (parcel.readInt()) {
                0 -> null
                else -> BackgroundColorModel.CREATOR.createFromParcel(parcel)
            }
            // Any nonzero int counts as true, which matches the 1 or 0 written for isUpdate.
            val isUpdate = parcel.readInt() != 0
            // The !! depends on writeToParcel always writing name and fixedLength as non-null
            // strings.
            val name = parcel.readString()!!
            val fixedLength = parcel.readString()!!
            // This class's own class loader is passed so that the Scene class can be resolved
            // while unparcelling.
            val referenceScene = parcel.readParcelable<Scene>(BackgroundColorFullViewState::class.java.classLoader)
            val orientation = Orientation.valueOf(parcel.readString()!!)
            return BackgroundColorFullViewState(
                error,
                items,
                selected,
                isUpdate,
                name,
                fixedLength,
                referenceScene,
                orientation
            )
        }

        override fun newArray(size: Int): Array<BackgroundColorFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundColorFullViewState> = Creator()
    }
}
