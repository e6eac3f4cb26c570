/*
 * List adapter that hands itself to every holder it creates, so all rows feed one lazily created
 * subject and subscribing to getSubject receives clicks from any row.
 */
package app.collaborators

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class CollaboratorAdapter : ItemListAdapter(), SubjectSource {

    private val clickSubject: PublishSubject<Any> by lazy{ PublishSubject.create<Any>() }

    override fun getSubject(): PublishSubject<Any> = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollaboratorViewHolder {
        return CollaboratorViewHolder(parent, this)
    }

}
