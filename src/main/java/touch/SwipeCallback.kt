/*
 * Handles horizontal swipes on list items, with dragging turned off because onMove returns false.
 * allowedSwipe decides per item whether it can be swiped. A finished swipe emits the item's data
 * on startSwipeSubject or endSwipeSubject, depending on direction. onChildDraw limits how far a
 * swiped row is drawn when maxSwipeRight or maxSwipeLeft is not -1.
 */
package touch

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.BaseItemViewHolder
import app.binding.list.Identifiable
import io.reactivex.rxjava3.subjects.PublishSubject

class SwipeCallback
constructor(
        private val allowedSwipe: (Identifiable) -> Boolean,
        swipeDirs: Int = ItemTouchHelper.START or ItemTouchHelper.END,
        private var maxSwipeRight: Int = -1,
        private var maxSwipeLeft: Int = -1
) : ItemTouchHelper.SimpleCallback(0, swipeDirs) {

    // Both subjects are created on first access and emit the swiped item's Identifiable data; only
    // observers present at emission receive it.
    val startSwipeSubject: PublishSubject<Any> by lazy { PublishSubject.create() }
    val endSwipeSubject: PublishSubject<Any> by lazy { PublishSubject.create() }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when {
            // END goes to startSwipeSubject and every other direction, START included, goes to
            // endSwipeSubject.
            direction == ItemTouchHelper.END -> startSwipeSubject
            else -> endSwipeSubject
        }.onNext((viewHolder as BaseItemViewHolder).data as Identifiable)
    }

    override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A disallowed item gets 0 directions and cannot be swiped.
        return if (!allowedSwipe((viewHolder as BaseItemViewHolder).data as Identifiable)) 0
        else super.getSwipeDirs(recyclerView, viewHolder)
    }

    /**
     * Sets the maximum distance an item can be swiped to the right; -1 means no limit.
     *
     * @param maxSwipeRight to set.
     */
    fun setMaxSwipeRight(maxSwipeRight: Int) {
        // maxSwipeLeft has no setter and is set only through the constructor.
        this.maxSwipeRight = maxSwipeRight
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return super.getSwipeThreshold(viewHolder)
    }

    override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
    ) {
        // Limits apply only while swiping; drag and idle drawing pass dX through unchanged.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A positive dX is a rightward offset, capped at maxSwipeRight; for example, a limit
            // of 200 with dX 350 draws at 200.
            if (dX > 0) {
                super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        if (maxSwipeRight != -1) Math.min(dX, maxSwipeRight.toFloat()) else dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                )
            } else {
                // Zero or negative dX is capped at -maxSwipeLeft; for example, a limit of 150 with
                // dX -300 draws at -150. Only the offset passed to super's drawing changes.
                super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        if (maxSwipeLeft != -1) Math.max(dX, -maxSwipeLeft.toFloat()) else dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                )
            }
        } else super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
        )
    }
}
