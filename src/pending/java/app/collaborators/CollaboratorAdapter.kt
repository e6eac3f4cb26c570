package app.collaborators

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class CollaboratorAdapter : ItemListAdapter(), SubjectSource<UserItemModel> {

    /**
     * Created on first access and shared: every holder from this adapter pushes its clicks into
     * this one subject.
     */
    override val subject: PublishSubject<UserItemModel> by lazy{ PublishSubject.create<UserItemModel>() }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): CollaboratorViewHolder {
        // Passing this adapter lets each holder feed the shared subject.
        return CollaboratorViewHolder(parent, this)
    }

}
