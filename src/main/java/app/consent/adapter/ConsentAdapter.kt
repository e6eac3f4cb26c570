/*
 * List adapter that builds a ConsentViewHolder for every view type, handing each one the shared
 * event subjects.
 */
package app.consent.adapter

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import app.scene.list.EventSubjects

class ConsentAdapter(private val adapterView: EventSubjects) : ItemListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentViewHolder {
        return ConsentViewHolder(parent, adapterView)
    }
}
