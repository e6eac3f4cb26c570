/*
 * View holder for a smart template item. It binds itself to its layout, sends its
 * SmartTemplateModel to progressSubject on each click, and loads or clears the thumbnail on bind.
 */
package app.ui.holders

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ItemSmartTemplateBinding
import app.events2.EventSubjects
import app.injection.AppResources.StringIds
import com.squareup.picasso.Picasso
import com.jakewharton.rxbinding4.view.clicks
import template.model.SmartTemplateModel

class TemplateHolder(parent: ViewGroup, adapterView: EventSubjects) : BindingItemViewHolder(parent, StringIds.templateItem, adapterView) {
    init {
        (this.viewDataBinding as ItemSmartTemplateBinding).setItem(this)
        // data is read when the click arrives, so it reflects whatever the holder was last bound
        // to.
        itemView.clicks()
                .map { data as SmartTemplateModel }
                .subscribe(adapterView.progressSubject)
    }

    /**
     * Routes generic binds through bindTemplate; data that is not a SmartTemplateModel throws a
     * ClassCastException.
     */
    override fun bind(data: Any) {
        bindTemplate(data as SmartTemplateModel)
    }

    fun bindTemplate(data: SmartTemplateModel) {
        super.bind(data)
        // The thumbnail loads only if at least one project has a remote thumbnail URL; otherwise
        // the image view is cleared here.
        val hasThumbnail = data.template.templateProjects.any { it.generatedThumbnail?.remoteUrl != null }
        if (hasThumbnail) {
            val context = itemView.context
            val thumb = data.thumbnail
            Picasso.with(context)
                    .load(thumb)
                    .into((viewDataBinding as ItemSmartTemplateBinding).thumbnailImage)
        } else {
            val imageView = (viewDataBinding as ItemSmartTemplateBinding).thumbnailImage
            // Cancelling first stops an earlier load for a recycled view from filling the image
            // after it is cleared.
            Picasso.with(itemView.context).cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }
    }
}
