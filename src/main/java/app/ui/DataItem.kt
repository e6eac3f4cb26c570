package app.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Sealed class for the header and item entries shown by [HeaderArrayAdapter] */
sealed class DataItem: Parcelable {
    /**
     * Headers carry only display text.
     */
    @Parcelize data class Header(val text: String): DataItem()
    @Parcelize data class Item(val item: Parcelable): DataItem() {
        /**
         * The adapter shows this string, so the wrapped value's toString decides the row text.
         */
        override fun toString() = item.toString()
    }

    companion object
}
