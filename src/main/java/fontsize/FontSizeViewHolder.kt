package fontsize

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ModelBindingBase
import app.injection.StringIds

class FontSizeViewHolder(
    parent: ViewGroup,
    adapterView: Any?
) : BindingItemViewHolder(
    parent,
    StringIds.fontSizeItem,
    adapterView
) {

    /**
     * The layout bound for StringIds.fontSizeItem must produce a ModelBindingBase, otherwise this cast
     * throws.
     */
    init {
        (viewDataBinding as ModelBindingBase).setModel(this)
    }

    /**
     * Items given to this holder must be FontSizeModel.
     */
    override fun bind(item: Any) {
        bind(item as FontSizeModel)
    }

    fun bind(data: FontSizeModel) {
        super.bind(data)
    }
}
