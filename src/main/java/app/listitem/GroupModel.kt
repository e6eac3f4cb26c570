/*
 * Groups items under an optional heading, where an icon or title of 0 means none.
 */
package app.listitem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupModel(
    val items: List<ListItemModel>,
    val icon: Int = 0,
    val title: Int = 0
) : Parcelable
