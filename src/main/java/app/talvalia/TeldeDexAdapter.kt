/*
 * List adapter whose view holders push each clicked TeldeDexModel into one shared PublishSubject,
 * which getSubject exposes to subscribers.
 */
package app.talvalia

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import app.ui.subject.SubjectProvider
import io.reactivex.rxjava3.subjects.PublishSubject

class TeldeDexAdapter : ItemListAdapter(), SubjectProvider {

    private val clickSubject: PublishSubject<Any> by lazy {

        PublishSubject.create<Any>()
    }

    override fun getSubject() = clickSubject

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): TeldeDexViewHolder {
        // Passes itself so the holder can reach the click subject.
        return TeldeDexViewHolder(parent, this)
    }
}
