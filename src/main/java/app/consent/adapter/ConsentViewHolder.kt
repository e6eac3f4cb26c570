/*
 * Binds a consent item view to its holder and turns clicks on its two images into emissions of the
 * bound ConsentModel on the adapter's subjects.
 */
package app.consent.adapter

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.StoryImageBinding
import app.injection.StringIds
import app.scene.list.EventSubjects
import com.jakewharton.rxbinding4.view.clicks

class ConsentViewHolder(parent: ViewGroup, adapterView: EventSubjects) : BindingItemViewHolder(parent, StringIds.itemConsent, adapterView) {

    /**
     * The subscriptions are made once per holder, so data is read at click time and follows
     * whichever item was bound last.
     */
    init {
        (viewDataBinding as StoryImageBinding).setViewModel(this)
        // Forward option and play clicks together with the bound model
        (viewDataBinding as StoryImageBinding).imageView.clicks().map { data as ConsentModel }.subscribe(adapterView.selectSubject)
        (viewDataBinding as StoryImageBinding).secondaryImageView.clicks().map { data as ConsentModel }.subscribe(adapterView.viewSubject)
    }
}
