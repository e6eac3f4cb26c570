/*
 * List adapter that creates every row as a FontSizeViewHolder, whatever the view type, passing
 * itself to the holder.
 */
package fontsize

import android.view.ViewGroup
import app.binding.list.ItemListAdapter

class FontSizeAdapter : ItemListAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FontSizeViewHolder {
        return FontSizeViewHolder(
            parent,
            this
        )
    }
}
