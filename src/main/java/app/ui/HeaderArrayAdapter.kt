package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.databinding.CaptionTextBinding
import app.databinding.TextOnlyBinding

/**
 * Generic ArrayAdapter that resolves list items to two layouts:
 * 1. [DataItem.Header] Section headers
 * 2. [DataItem.Item] All kinds of page items.
 * */
open class HeaderArrayAdapter(context: Context):
    ArrayAdapter<DataItem>(context, 0, listOf<DataItem>()) {

    /**
     * Lazy, so the inflater is looked up only when the first row is built.
     */
    val inflater by lazy { LayoutInflater.from(context) }

    /**
     * The base class holds an empty list, so rows are read from items here and in getCount.
     */
    override fun getItem(position: Int) = items[position]

    /** Delegate the size properties, etc. to the contained list */
    var items: List<DataItem> = listOf()
        set(value) {
            // Rows change only by replacing the whole list, and this setter tells the list view to
            // redraw.
            field = value
            notifyDataSetChanged()
        }

    /** Dispatch on item type to determine layout support */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is DataItem.Header -> 0
        is DataItem.Item -> 1
        else -> error("Must be of type Header or Item")
    }

    /** Update the View for a single list item */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Type codes 0 and 1 must stay below getViewTypeCount, which is 2.
        return when (getItemViewType(position)) {
            0 -> {
                // The list view recycles a view only for a row of the same type, so its tag holds
                // the matching holder.
                val headerHolder = convertView?.let {
                    convertView.tag as ViewHolder.Header
                } ?: let {
                    val binding = TextOnlyBinding.inflate(inflater)
                    binding.root.tag = ViewHolder.Header(binding)
                    binding.root.tag as ViewHolder.Header
                }

                val item = items[position] as DataItem.Header

                headerHolder.binding.text.text = item.text

                headerHolder.binding.root
            }
            else -> {
                val itemHolder = convertView?.let {
                    convertView.tag as ViewHolder.Item
                } ?: let {
                    val binding = CaptionTextBinding.inflate(inflater)
                    binding.root.tag = ViewHolder.Item(binding)
                    binding.root.tag as ViewHolder.Item
                }

                val item = items[position] as DataItem.Item

                itemHolder.binding.text.text = item.toString()

                itemHolder.binding.root
            }
        }
    }

    override fun getCount() = items.size
    override fun getViewTypeCount(): Int = 2

    /** Return false for Headers which make it so the user cannot select Headers */
    override fun isEnabled(position: Int) = when (items[position]) {
        is DataItem.Header -> false
        else -> super.isEnabled(position)
    }

    /** View Holder for functioning a view of multiple types */
    private sealed class ViewHolder {
        data class Header(val binding: TextOnlyBinding): ViewHolder()
        data class Item(val binding: CaptionTextBinding): ViewHolder()
    }
}
