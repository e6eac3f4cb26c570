/*
 * Holds the whole SSO screen state: an error, the search text, the chosen company and an item
 * list. It writes this state to an Android Parcel and rebuilds it from one.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.entity.company.SsoCompanyEntity
import kotlin.collections.emptyList

data class SSOFullViewState(
    val error: Throwable? = null,
    val searchText: String = "",
    val selectedItem: SsoCompanyEntity? = null,
    val items: List<Parcelable> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel. The item count goes first so the reader knows
     * how many follow; for example, three items give the int 3, then three parcelables.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(this.error)
        out.writeString(this.searchText)
        out.writeParcelable(this.selectedItem, flags)
        out.writeInt(this.items.size)
        this.items.forEach {
            out.writeParcelable(it, flags)
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Creator : Parcelable.Creator<SSOFullViewState> {
        override fun createFromParcel(parcel: Parcel): SSOFullViewState {
            // Reads fields in writeToParcel's order; searchText was written from a non-null
            // String, so the !! holds.
            val error = parcel.readSerializable() as Throwable?
            val searchText = parcel.readString()!!
            val selectedItem = parcel.readParcelable<SsoCompanyEntity>(SSOFullViewState::class.java.classLoader)
            val size = parcel.readInt()
            val items = ArrayList<Parcelable?>(size).apply {
                for (i in 0 until size)
                    add(parcel.readParcelable(SSOFullViewState::class.java.classLoader))
            }
            return SSOFullViewState(error, searchText, selectedItem, items as List<Parcelable>)
        }

        override fun newArray(size: Int): Array<SSOFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SSOFullViewState> = Creator()
    }
}
