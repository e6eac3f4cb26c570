package app.collaborators

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.binding.list.Identifiable
import app.databinding.ItemStatsBinding
import app.injection.AppResources.StringIds
import app.view.clicks
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes only non-owner items, so clicking an owner row emits nothing.
 */
private class OwnerFilter : Predicate<Identifiable> {
    override fun test(item: Identifiable): Boolean {
        // Throws ClassCastException if the bound item is not a UserItemModel.
        return !isOwner(item as UserItemModel)
    }

    private fun isOwner(item: UserItemModel): Boolean = item.role == UserItemModel.Role.OWNER
}

class CollaboratorViewHolder(private val parent: ViewGroup, adapterView: SubjectSource<UserItemModel>) :
        BindingItemViewHolder<ItemStatsBinding>(parent, StringIds.itemCollaborator, adapterView) {

    init {
        dataBinding.viewModel = this
        itemView.clicks()
                .map { getData<Identifiable>() as UserItemModel }
                .filter(OwnerFilter())
                .subscribe(adapterView.subject)
    }

}
