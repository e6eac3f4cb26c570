package app.feed

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Adapter whose view holders publish their clicked items to [subject]
 */
class ItemAdapter : ItemListAdapter(), ErrorChange {
    /**
     * Created on first access, so every view holder gets the same subject instance.
     */
    override val subject: PublishSubject<ErrorChange2> by lazy { PublishSubject.create() }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passing this adapter lets each holder send its clicks into the shared subject.
        val viewHolder = ItemViewHolder(parent, this)
        return viewHolder
    }
}
