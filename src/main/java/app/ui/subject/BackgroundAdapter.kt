/*
 * Creates image-slide view holders and lets all of them share one click stream; the lazy subject
 * is built once per adapter and returned by getSubject.
 */
package app.ui.subject

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class BackgroundAdapter : ItemListAdapter(), SubjectProvider {
    private val clickSubject by lazy {
        PublishSubject.create<Any>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        return BackgroundViewHolder(parent, this)
    }

    override fun getSubject(): PublishSubject<Any> {
        return clickSubject
    }
}
