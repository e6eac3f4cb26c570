package fontsize

import android.view.ViewGroup
import app.binding.list.ItemListAdapter

/**
 * Passes itself to every holder as their ErrorChange.
 */
internal class FontSizeAdapter : ItemListAdapter(), ErrorChange {
    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FontSizeViewHolder {
        return FontSizeViewHolder(
            parent,
            this
        )
    }
}
