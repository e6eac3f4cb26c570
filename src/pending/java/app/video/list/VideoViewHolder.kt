package app.video.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.MediaCardBinding
import app.injection.AppResources.StringIds
import com.squareup.picasso.Picasso
import viewevents.clicks

class VideoViewHolder(
    parent: ViewGroup,
    adapterView: VideoActions,
    private val picasso: Picasso
) : BindingItemViewHolder<VideoModel, MediaCardBinding>(parent, StringIds.MEDIA_CARD, adapterView) {

    init {
        // The binding's viewModel is the holder itself.
        viewDataBinding.viewModel = this

        // Each lambda reads data when the click fires, so a recycled holder emits its currently
        // bound video.
        itemView.clicks()
                .map { data.video }
                .subscribe(adapterView.clickSubject)

        val playView = viewDataBinding.play
        playView.clicks()
                .map { data.video }
                .subscribe(adapterView.playSubject)

        val showMoreView = viewDataBinding.showMore
        showMoreView.clicks()
                .map { data.video }
                .subscribe(adapterView.showMoreSubject)

    }
}
