/*
 * Base RecyclerView holder that uses the given itemView or, when null, inflates layoutId into
 * parent without attaching it, and keeps the last bound item.
 */
package app.binding.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

public abstract class BaseItemViewHolder
public constructor(
    parent: ViewGroup,
    layoutId: Int,
    private val binding: Any? = null,
    itemView: View? = null,
) :
    RecyclerView.ViewHolder(
        itemView
        ?: LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)
    ) {
    // Set only by bind, so reading it before the first bind throws.
    public lateinit var data: Any

    public open fun bind(data: Any) {
        this.data = data
    }

    public open fun release() {
    }
}
