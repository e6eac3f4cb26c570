/*
 * Binds a collaborator row with the holder as its view model and sends row clicks, mapped to the
 * bound UserItemModel, into the adapter's subject, skipping owners.
 */
package app.collaborators

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.binding.list.Identifiable
import app.databinding.ItemStatsBinding
import app.injection.AppResources.StringIds
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Predicate

private class OwnerFilter : Predicate<Identifiable> {
    override fun test(item: Identifiable): Boolean {
        // Assumes every item is a UserItemModel; any other Identifiable makes this cast throw.
        return !isOwner(item as UserItemModel)
    }

    private fun isOwner(item: UserItemModel): Boolean = item.role == UserItemModel.Role.OWNER
}

class CollaboratorViewHolder(private val parent: ViewGroup, adapterView: SubjectSource) :
        BindingItemViewHolder(parent, StringIds.itemCollaborator, adapterView) {

    init {
        (viewDataBinding as ItemStatsBinding).setViewModel(this)
        // The map reads data when the click happens, so a rebound holder reports its current item.
        itemView.clicks()
                .map { data as UserItemModel }
                .filter(OwnerFilter())
                .subscribe(adapterView.subject)
    }

}
