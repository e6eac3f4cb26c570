package blog.storybox.android.features.main.projects

import app.state2.ItemState
import blog.storybox.android.ui.common.dialog.bottomsheet.list.adapter.ListItemModel

/**
 * The payload must be a ListItemModel, otherwise the cast throws.
 */
object ResultToListItemMapper {
    fun toListItem(it: ItemState) = it.payload as ListItemModel
}
