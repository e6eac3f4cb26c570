/*
 * Turns the item list into three holder kinds so that the top, inner and bottom rows get different
 * backgrounds. getItemViewType maps a row's position to a Position ordinal, and onCreateViewHolder
 * maps that ordinal back to a holder. Each holder receives this adapter, so clicks from every row
 * it creates reach one shared subject.
 */
package app.adapter

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class ItemAdapter : ItemListAdapter(), AdapterHost {

    private enum class Position {
        FIRST,
        MIDDLE,
        LAST
    }

    /**
     * Built on first access; each holder created below pushes its clicked model into this one
     * subject.
     */
    override val subject: PublishSubject<Any> by lazy { PublishSubject.create() }

    // -----------------------------------------------------------------------------
    // Overrides.
    // -----------------------------------------------------------------------------

    // A single item and all inner items use the middle background.
    override fun getItemViewType(position: Int): Int {
        return if (items.size == 1 ||
            (position > 0 && position < items.size - 1)) {
            Position.MIDDLE.ordinal
        } else {
            // With three items, positions 0, 1 and 2 give FIRST, MIDDLE and LAST; a single item
            // never reaches here.
            if (position == 0) {
                Position.FIRST.ordinal
            } else {
                Position.LAST.ordinal
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is always an ordinal from getItemViewType, so indexing values() stays in step
        // with it.
        return when (Position.values()[viewType]) {
            Position.FIRST -> FirstItemHolder(parent, this)
            Position.MIDDLE -> MiddleItemHolder(parent, this)
            Position.LAST -> LastItemHolder(parent, this)
        }
    }
}
