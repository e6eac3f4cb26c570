/*
 * Binds a thumbnail row and turns its clicks into events on the adapter's subjects. A click on the
 * row sends Unit to resultSubject when the bound model is selected and the model itself to
 * openSubject otherwise. A click on the icon sends the model's asset to closeSubject.
 */
package app.events6

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import com.jakewharton.rxbinding4.view.clicks
import app.databinding.ThumbnailItemBinding
import app.injection.StringIds

class LogoViewHolder(parent: ViewGroup, adapterView: EventSubjects) :
        BindingItemViewHolder(parent, StringIds.thumbnail_item, adapterView) {

    init {
        (viewDataBinding as ThumbnailItemBinding)
                .apply {
                    // The binding gets the holder itself, not the model.
                    setItem(this@LogoViewHolder)
                    // data is cast to LogoModel on each click, so the row must already be bound to
                    // a LogoModel or the cast throws.
                    itemView.clicks()
                            .map { data as LogoModel }
                            .subscribe {
                                // a click on the already selected logo emits Unit instead of the model
                                if ((data as LogoModel).selected) {
                                    adapterView.resultSubject().onNext(Unit)
                                } else {
                                    adapterView.openSubject().onNext(it)
                                }
                            }
                    // closeSubject is subscribed directly as the observer, so each icon click is
                    // pushed straight into it.
                    icon.clicks()
                            .map { (data as LogoModel).asset }
                            .subscribe(adapterView.closeSubject())
                }
    }
}
