package app.binding.list

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * BindingItemViewHolder with its item type T and binding type B named, so holders read their
 * binding's views without casts. The list item holders (app.listitem), the video list and the
 * approvals list build on it.
 */
public abstract class TypedBindingItemViewHolder<T : Any, B : ViewDataBinding>(
    parent: ViewGroup,
    layout: Int,
    adapterView: Any?,
) : BindingItemViewHolder(parent, layout, adapterView) {

    @Suppress("UNCHECKED_CAST")
    public override val viewDataBinding: B
        get() = super.viewDataBinding as B
}
