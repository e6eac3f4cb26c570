/*
 * View holder for a template project item; it binds itself to its layout and reports clicks.
 */
package app.ui.holders

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.TemplateItemBinding
import app.events2.EventSubjects
import app.injection.AppResources.StringIds
import com.jakewharton.rxbinding4.view.clicks
import template.model.TemplateModel

class ProjectHolder(parent: ViewGroup, adapterView: EventSubjects) : BindingItemViewHolder(parent, StringIds.projectItem, adapterView) {
    init {
        (this.viewDataBinding as TemplateItemBinding).setItem(this)
        // Each click casts the holder's current data to TemplateModel and pushes it into
        // playbackSubject.
        itemView.clicks().map { data as TemplateModel }.subscribe(adapterView.playbackSubject)
    }
}
