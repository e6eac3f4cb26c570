/*
 * Holds the full-view state for choosing a background image and flattens it to a Parcel and back.
 * writeToParcel and the nested Creator must walk the fields in the same order: error, item count
 * with items, selected marker with value, update flag, name, fixedLength and referenceScene. Any
 * field added, removed or reordered on one side must change on the other, or every later read
 * picks up the wrong bytes.
 */
package app.addscene2

import android.os.Parcel
import android.os.Parcelable
import app.background2.BackgroundImageModel
import blog.selmetec.data.cdm.project.scene.Scene

@Suppress("MagicNumber")
data class BackgroundImageFullViewState(
        val error: Throwable? = null,
        val items: List<BackgroundImageModel> = emptyList(),
        val selected: BackgroundImageModel? = null,
        val isUpdate: Boolean = false,
        val name: String = "",
        val fixedLength: String = "3",
        val referenceScene: Scene? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)
        // The count goes first so the reader knows how many model records follow. For two items it
        // writes 2 and then two records, and the reader loops over 0 until 2.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
        // A 0 or 1 marker tells the reader whether a selected model record follows.
        if (selected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selected.writeToParcel(out, flags)
        }
        // The boolean is sent as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isUpdate) 1 else 0)
        out.writeString(name)
        out.writeString(fixedLength)
        out.writeParcelable(referenceScene, flags)
    }

    class Creator : Parcelable.Creator<BackgroundImageFullViewState> {
        override fun createFromParcel(parcel: Parcel): BackgroundImageFullViewState {
            val error = parcel.readSerializable() as Throwable?
            val size = parcel.readInt()
            val images = ArrayList<BackgroundImageModel>(size)
            for (i in 0 until size) {
                images.add(BackgroundImageModel.CREATOR.createFromParcel(parcel))
            }
            val selected = if (parcel.readInt() == 0) {
                null
            } else {
                BackgroundImageModel.CREATOR.createFromParcel(parcel)
            }
            val isUpdate = parcel.readInt() != 0
            // name and fixedLength are never null when written, so these reads assert non-null.
            val name = parcel.readString()!!
            val fixedLength = parcel.readString()!!
            val referenceScene = parcel.readParcelable<Scene>(BackgroundImageFullViewState::class.java.classLoader)
            return BackgroundImageFullViewState(error, images, selected, isUpdate, name, fixedLength, referenceScene)
        }

        override fun newArray(size: Int): Array<BackgroundImageFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    @Suppress("unused")
    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Android Parcelable
         * mechanism looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundImageFullViewState> = BackgroundImageFullViewState.Creator()
    }
}
