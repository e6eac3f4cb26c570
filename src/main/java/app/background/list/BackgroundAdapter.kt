/*
 * Lists virtual backgrounds and funnels item clicks into one subject that callers observe via
 * getClickSubject.
 */
package app.background.list

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class BackgroundAdapter :
    ItemListAdapter(),
    ClickSource {

    private val subject: PublishSubject<VirtualBackgroundModel> by lazy { PublishSubject.create() }
    override fun getClickSubject(): PublishSubject<VirtualBackgroundModel> = subject

    /**
     * Each holder gets this adapter as its click source, so all holders share one subject.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BackgroundViewHolder(parent, this)
}
