/*
 * List adapter that funnels item clicks into one shared subject: each ItemViewHolder it creates
 * gets the adapter as its SubjectProvider and pushes clicked items into getSubject's subject.
 */
package app.feed

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject
import app.scene2.SubjectProvider

/**
 * Adapter whose view holders publish their clicked items to [subject]
 */
class ItemAdapter : ItemListAdapter(), SubjectProvider {
    /**
     * Created on first access; subscribers receive only clicks made after they subscribe.
     */
    private val clickSubject: PublishSubject<LutItem> by lazy { PublishSubject.create() }

    override fun getSubject(): PublishSubject<LutItem> = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent, this)
    }
}
