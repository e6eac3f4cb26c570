/*
 * Parcelable row model shown by the list holders; its id serves Identifiable and the adapter's
 * lookup of an item's place in its group.
 */
package app.listitem

import android.os.Parcelable
import app.binding.list.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListItemModel(
    val title: Int,
    val icon: Int,
    val backgroundTint: Int? = null,
    val textColor: Int? = null,
    val bold: Boolean = false,
    val titleText: String? = null,
    val group: GroupModel? = null,
    val selectable: Boolean = false,
    val selected: Boolean = false,
    private val id: Int = title,
    val inProgress: Boolean = false,
    val parcelableData: Parcelable? = null
) : Identifiable, Parcelable {
    override fun getId(): Int = id
}
