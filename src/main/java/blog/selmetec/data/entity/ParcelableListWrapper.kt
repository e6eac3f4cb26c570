/*
 * Wraps a list of Parcelables so it can travel as one Parcelable. writeToParcel writes the item
 * count followed by each item. CREATOR reads the count back, then reads that many items using this
 * class's class loader.
 */
package blog.selmetec.data.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ParcelableListWrapper<T : Parcelable>(
    val items: List<T>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ParcelableListWrapper<*>> {
        override fun createFromParcel(parcel: Parcel): ParcelableListWrapper<*> {
            val size = parcel.readInt()
            val list = ArrayList<Parcelable?>(size)
            for (i in 0 until size) {
                val item = parcel.readParcelable<Parcelable>(ParcelableListWrapper::class.java.classLoader)
                list.add(item)
            }
            // The element type cannot be recovered from the parcel, so the list is returned as
            // plain Parcelable items through an unchecked cast.
            @Suppress("UNCHECKED_CAST")
            return ParcelableListWrapper(list as List<Parcelable>)
        }

        override fun newArray(size: Int): Array<ParcelableListWrapper<*>?> {
            return arrayOfNulls(size)
        }
    }
}
