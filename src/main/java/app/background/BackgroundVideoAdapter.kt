/*
 * Supplies list view holders that share one click stream; each holder gets this adapter and pushes
 * its row's model into clickSubject when tapped.
 */
package app.background

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class BackgroundVideoAdapter : ItemListAdapter(),
    BackgroundVideoAdapterContract {
    /**
     * Lazy, so one subject is created on first access and reused by every holder.
     */
    private val subject = lazy { PublishSubject.create<BackgroundVideoModel>() }

    override val clickSubject: PublishSubject<BackgroundVideoModel>
        get() = subject.value

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BackgroundVideoViewHolder {
        return BackgroundVideoViewHolder(parent, this)
    }
}
