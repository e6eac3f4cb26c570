/*
 * Binds one media card row, with this holder as the layout's view model. It turns clicks on the
 * whole row, the card and the play icon into emissions on the adapter's subjects.
 */
package app.video.list

import android.view.ViewGroup
import app.binding.list.TypedBindingItemViewHolder
import app.databinding.MediaCardBinding
import app.injection.AppResources.StringIds
import com.squareup.picasso.Picasso
import com.jakewharton.rxbinding4.view.clicks

class VideoViewHolder(
    parent: ViewGroup,
    adapterView: VideoActions,
    private val picasso: Picasso
) : TypedBindingItemViewHolder<VideoModel, MediaCardBinding>(parent, StringIds.MEDIA_CARD, adapterView) {

    init {
        viewDataBinding.setViewModel(this)

        // data is read when the click happens, not when the subscription is made. A recycled
        // holder therefore emits the Video it is currently bound to.
        itemView.clicks()
                .map { (data as VideoModel).video }
                .subscribe(adapterView.clickSubject)

        val playView = viewDataBinding.card
        playView.clicks()
                .map { (data as VideoModel).video }
                .subscribe(adapterView.playSubject)

        val showMoreView = viewDataBinding.playIcon
        showMoreView.clicks()
                .map { (data as VideoModel).video }
                .subscribe(adapterView.showMoreSubject)

    }
}
