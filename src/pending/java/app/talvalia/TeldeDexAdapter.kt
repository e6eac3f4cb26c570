package app.talvalia

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class TeldeDexAdapter : ItemListAdapter(), TeldeDexAdapterListener {

    /**
     * One lazily created subject per adapter; every holder's clicks are pushed into it.
     */
    override val subject: PublishSubject<Any> by lazy {

        PublishSubject.create<Any>()
    }

    override fun createViewHolder(
        parent: ViewGroup, viewType: Int
    ): TeldeDexViewHolder {
        return TeldeDexViewHolder(parent, this)
    }
}
