/*
 * Suggestion adapter whose Filter does not narrow the list: any non-null query republishes a copy
 * of all current items, and a null query clears the list.
 */
package app.search.ui

import android.content.Context
import android.widget.Filter
import app.ui.DataItem
import app.ui.HeaderArrayAdapter
import blog.selmetec.data.entity.search.SearchLiteContent

class SearchSuggestionAdapter(context: Context) : HeaderArrayAdapter(context) {
    private val filter = object : Filter() {
        // Fills the text field with the emailAddress of the picked suggestion.
        override fun convertResultToString(resultValue: Any): String {
            return ((resultValue as DataItem.Item).item as SearchLiteContent).emailAddress
        }

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if (charSequence != null) {
                val queries = mutableListOf<Any>().apply {
                    // Copied so that FilterResults holds its own list rather than the adapter's
                    // live one.
                    this.addAll(this@SearchSuggestionAdapter.items)
                }
                filterResults.values = queries
                filterResults.count = queries.size
            }
            return filterResults
        }

        // For a null query, filterResults.values is null, so the adapter falls back to an empty
        // list.
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            this@SearchSuggestionAdapter.items = filterResults?.values as List<DataItem>? ?: emptyList()
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = filter
}
