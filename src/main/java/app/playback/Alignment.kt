package app.playback

import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import kotlinx.parcelize.Parcelize

/**
 * One choice of a text alignment list: the gravity it sets on its axis, the gravity the label
 * keeps on the other axis, and whether it is the selected overlay's.
 */
@Parcelize
data class Alignment(val alignment: Int, val crossAlignment: Int, val selected: Boolean = false) : ParcelableIdentifiable, Parcelable {
    override fun getId() = alignment
}
