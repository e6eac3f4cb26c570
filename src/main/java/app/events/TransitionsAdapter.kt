/*
 * A list adapter that builds a TimelineViewModel for each row and hands every row this adapter as
 * its click-subject provider, so all rows emit into one shared subject. Recycling and explicit
 * release both stop the row's player after the base recycle step runs. releaseAllPlayers frees the
 * players of rows that are currently attached.
 */
package app.events

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.BaseItemViewHolder
import app.binding.list.ItemListAdapter
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.subjects.PublishSubject

class TransitionsAdapter(private val picasso: Picasso) : ItemListAdapter(),
    EventSubjectProvider {
    /**
     * The lazy delegate calls SubjectFactory once, on first access, so every row shares this one
     * subject.
     */
    private val clickSubject by lazy(SubjectFactory)
    override fun getSubject(): PublishSubject<Any> = clickSubject

    // Stops and releases the player of the holder handed back by the list
    override fun onViewRecycled(holder: BaseItemViewHolder) {
        recycleHolder((holder as TimelineViewModel))
    }

    /**
     * This takes the same path as recycling, for callers outside the list's own recycling.
     */
    fun releaseHolder(holder: BaseItemViewHolder) {
        recycleHolder((holder as TimelineViewModel))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewModel {
        return TimelineViewModel(parent, this, picasso)
    }

    fun recycleHolder(holder: TimelineViewModel) {
        // The base recycle step runs before the player is released.
        super.onViewRecycled(holder)
        holder.releasePlayer()
    }

    /**
     * Each invoke creates a new subject, and lazy ensures it is invoked only once.
     */
    object SubjectFactory : () -> PublishSubject<Any> {
        override fun invoke(): PublishSubject<Any> {
            return PublishSubject.create()
        }
    }

    /**
     * Positions with no bound holder return null and are skipped. Holders that are found get no
     * base recycle call here.
     */
    fun releaseAllPlayers(recyclerView: RecyclerView) {
        items.forEachIndexed { index, _ ->
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            (holder as? TimelineViewModel)?.releasePlayer()
        }
    }
}
