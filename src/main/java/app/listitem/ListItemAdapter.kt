/*
 * Chooses each row's holder by the item's place within its group. getItemViewType returns an
 * ItemPosition ordinal, and onCreateViewHolder maps that ordinal back to the matching holder
 * class. The adapter passes itself to every holder as the ItemEvents they report clicks to.
 */
package app.listitem

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class ListItemAdapter(private val isWithOptionHeading: Boolean) : ItemListAdapter(), ItemEvents {
  override var itemClickHandler: ((Any) -> Unit)? = null
  override val itemSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

  override fun getItemViewType(position: Int): Int {
    val item = items[position] as ListItemModel

    return item.group?.let {
      when {
        it.items.size == 1 -> {
          ItemPosition.SINGLE_ITEM.ordinal
        }
        // The item's position is found by id within its group's list. With ids 5, 6 and 7, id 5 is
        // FIRST, 7 is LAST and 6 is MIDDLE. An id not found gives -1 and falls through to MIDDLE.
        it.items.size > 1 && it.items.indexOfFirst { item2 -> item2.id == item.id } == 0 -> {
          ItemPosition.FIRST_ITEM.ordinal
        }
        it.items.size > 1 && it.items.indexOfFirst { item2 -> item2.id == item.id } == it.items.size - 1 -> {
          ItemPosition.LAST_ITEM.ordinal
        }
        else -> {
          ItemPosition.MIDDLE_ITEM.ordinal
        }
      }
    } ?: ItemPosition.SINGLE_ITEM.ordinal
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingItemViewHolder {

    // isWithOptionHeading becomes each holder's bold flag.
    return when (ItemPosition.values()[viewType]) {

      ItemPosition.SINGLE_ITEM -> {
        SecondaryItemHolder(parent, this, isWithOptionHeading)
      }
      ItemPosition.FIRST_ITEM -> {
        FirstItemViewHolder(parent, this, isWithOptionHeading)
      }
      ItemPosition.MIDDLE_ITEM -> {
        PrimaryItemHolder(parent, this, isWithOptionHeading)
      }
      ItemPosition.LAST_ITEM -> {
        LastItemViewHolder(parent, this, isWithOptionHeading)
      }
    }
  }
}
