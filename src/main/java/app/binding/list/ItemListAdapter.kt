/*
 * List adapter that diffs with ItemDiffCallback and binds each position from items, which
 * ItemsDelegate maps to currentList; recycled holders get release called after the default
 * handling.
 */
package app.binding.list

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter

public abstract class ItemListAdapter
public constructor() :
    ListAdapter<Any, BaseItemViewHolder>(AsyncDifferConfig.Builder<Any>(ItemDiffCallback()).build()) {

    public var items: MutableList<Any> by ItemsDelegate()

    public override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // Position indexes currentList, the list the differ last applied.
        val item: Any = this.items.get(position)
        holder.bind(item)
    }

    public override fun onViewRecycled(holder: BaseItemViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }
}
