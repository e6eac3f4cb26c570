/*
 * Casts a result state's payload to ListItemModel for the fragment's shared result stream.
 */
package blog.storybox.android.features.main.projects

import app.state2.ItemState
import app.listitem.ListItemModel

object ResultToListItemMapper {
    fun toListItem(it: ItemState) = it.payload as ListItemModel
}
