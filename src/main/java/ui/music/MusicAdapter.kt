/*
 * Shows music rows whose background depends on where each sits in the list, and funnels all rows'
 * clicks into one shared subject; view types are ItemPosition ordinals, which onCreateViewHolder
 * maps back to holder classes.
 */
package ui.music

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class MusicAdapter : ItemListAdapter(), SubjectSource {
    private val clickSubject by lazy {
        PublishSubject.create<Any>()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position] as MusicModel
        return if (items.size == 1) {
            ItemPosition.SINGLE_ITEM.ordinal
        } else {
            // Placement is judged by the first index holding the same id, not by the position
            // itself: for ids [a, b, c], a is FIRST, c is LAST and b is MIDDLE; with [a, b, a],
            // position 2 also counts as FIRST.
            if (items.size > 1 && items.indexOfFirst { (it as MusicModel).getId() == item.getId() } == 0) {
                ItemPosition.FIRST_ITEM.ordinal
            } else {
                if (items.size > 1 && items.indexOfFirst {
                        (it as MusicModel).getId() == item.getId()
                    } == items.size - 1) {
                    ItemPosition.LAST_ITEM.ordinal
                } else {
                    ItemPosition.MIDDLE_ITEM.ordinal
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        return when (ItemPosition.values()[viewType]) {
            ItemPosition.SINGLE_ITEM -> SingleItemViewHolder(parent, this)
            ItemPosition.FIRST_ITEM -> FirstItemViewHolder(parent, this)
            ItemPosition.LAST_ITEM -> LastItemViewHolder(parent, this)
            ItemPosition.MIDDLE_ITEM -> MiddleItemViewHolder(parent, this)
        }
    }

    override fun getSubject(): PublishSubject<Any> {
        return clickSubject
    }

    private enum class ItemPosition {
        SINGLE_ITEM,
        FIRST_ITEM,
        LAST_ITEM,
        MIDDLE_ITEM
    }
}
