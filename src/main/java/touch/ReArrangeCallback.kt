/*
 * Lets list items be reordered by a long-press drag up or down, with swiping turned off.
 * allowedReArrange decides per item whether it may start a drag and whether an item may be dropped
 * onto. onMove swaps the two items in a copy of the adapter's items and assigns that copy back. It
 * then emits a SwapPayload on movedSubject so subscribers learn which pair moved.
 */
package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.BaseItemViewHolder
import app.binding.list.Identifiable
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Collections

class ReArrangeCallback(
        private val allowedReArrange: (Identifiable) -> Boolean,
        dragDirs: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
) : ItemTouchHelper.SimpleCallback(dragDirs, 0) {

    /**
     * Created on first access; as a PublishSubject it delivers only to observers subscribed at the
     * moment of a swap.
     */
    val movedSubject: PublishSubject<ReArrangeCallback.SwapPayload> by lazy { PublishSubject.create() }

    /**
     * Holds the dragged item (from) and the one it was dropped on (to), with value equality on
     * both; a null field hashes as 0.
     */
    class SwapPayload(val from: Any?, val to: Any?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SwapPayload) return false

            if (from != other.from) return false
            if (to != other.to) return false

            return true
        }

        override fun hashCode(): Int {
            var result = from?.hashCode() ?: 0
            result = 31 * result + (to?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SwapPayload(from=$from, to=$to)"
        }
    }

    /**
     * Swipe directions are 0 in the constructor, so this stays empty.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * Both the dragged and the target item must pass allowedReArrange. A holder that is not a
     * BaseItemViewHolder, or data that is not Identifiable, throws ClassCastException.
     */
    override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        val canSwap = allowedReArrange((current as BaseItemViewHolder).data as Identifiable)
                && allowedReArrange((target as BaseItemViewHolder).data as Identifiable)
        return canSwap
    }

    /**
     * The drag must cover half the item's size over the target before a move is reported.
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.5f
    }

    override fun getDragDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Returning 0 stops a disallowed item from being dragged at all.
        return if (allowedReArrange((viewHolder as BaseItemViewHolder).data as Identifiable))
            super.getDragDirs(recyclerView, viewHolder)
        else 0
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        val firstItem = (viewHolder as BaseItemViewHolder).data as Identifiable
        val previousItem = (target as BaseItemViewHolder).data as Identifiable
        val adapter = (recyclerView.adapter as ItemListAdapter)
        val items = adapter.items.toMutableList()
        val firstItemPosition = items.indexOf(firstItem)
        val previousItemPosition = items.indexOf(previousItem)
        // The swap runs only when the dragged item is found and the target sits at index 1 or
        // later. Example: in [A,B,C], dragging C onto B (2 and 1) gives [A,C,B], but dropping onto
        // A at index 0 skips the swap.
        val isOutOfBounds = firstItemPosition >= 0
                && previousItemPosition > 0
                && previousItemPosition < items.count()
                && firstItemPosition < items.count()

        if (isOutOfBounds) {
            // Indexes are looked up again in adapter.items; they match the copy because it has not
            // been changed yet.
            Collections.swap(
                    items,
                    adapter.items.indexOf(firstItem),
                    adapter.items.indexOf(previousItem)
            )
            adapter.items = items
            SwapPayload(firstItem, previousItem).let { payload ->
                movedSubject.onNext(payload)
            }
        }

        // True is returned even when no swap happened.
        return true
    }
}
