/*
 * Supplies color rows whose holders all push clicked items into one shared subject, which the
 * adapter exposes through getSubject to whoever subscribes.
 */
package app.color.picker

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class ColorListAdapter : ItemListAdapter(), HasSubject {
    /**
     * The subject is created on first access, and every holder made by this adapter feeds the same
     * instance.
     */
    private val clickSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(parent, this)
    }

    override fun getSubject(): PublishSubject<Any> {
        return clickSubject
    }
}
