/*
 * A list row that plays a looping local video for a selected transition and shows an image while
 * nothing is playing. Binding drives the player's lifecycle. An unselected model releases the
 * player, while a selected one creates a player if needed and loads the transition's local file.
 * Each click on the row emits the bound TransitionModel into the subject supplied by the adapter.
 * The nullable player is the only state here, and releasePlayer must run when the row is recycled
 * so the ExoPlayer is freed and detached from the view.
 */
package app.events

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.R
import app.binding.list.BindingItemViewHolder
import app.collections.toUri
import app.databinding.FragmentBaseBinding
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.rx.bindings.createPlainFileSource
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso

class TimelineViewModel(
    parent: ViewGroup,
    adapterView: EventSubjectProvider,
    private val picasso: Picasso
) : BindingItemViewHolder(parent, R.layout.transition_item, adapterView) {

    init {
        (viewDataBinding as FragmentBaseBinding).setViewModel(this)
            // The model is read from data at click time, so the click emits whatever model is
            // bound then.
            itemView.clicks()
                .map { data as TransitionModel }
                .subscribe(adapterView.subject)
    }

    override fun bind(binding: Any) {
        bindModel(binding as TransitionModel)
    }

    fun bindModel(binding: TransitionModel) {
        super.bind(binding)

        // Unselected rows drop their player, so only selected rows hold one.
        if (!binding.selected) {
            releasePlayer()
            return
        }

        // A rebind of a selected row reuses its existing player.
        if (player == null) {
            createPlayer()
        }

        // If the transition, asset or local file is null, the player exists but nothing new is
        // loaded.
        binding.transition?.asset?.localFile?.let { file ->
            player?.setMediaSource(file.toUri().createPlainFileSource())
            player?.prepare()
            player?.setPlayWhenReady(true)
        }
    }

    private var player: ExoPlayer? = null

    fun createPlayer() {
        // Buffering is kept short: 500 ms minimum, 1000 ms maximum, and 500 ms needed to start or
        // to resume after a rebuffer.
        player = ExoPlayer.Builder(itemView.context).let { builder ->
            builder.setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(500, 1000, 500, 500).build()
            )
            builder.setTrackSelector(DefaultTrackSelector(itemView.context))
            builder.build()
        }.apply {
            (viewDataBinding as FragmentBaseBinding).playerView.player = this

            // The image is hidden only while playing, so it shows while paused, buffering or
            // ended.
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    (viewDataBinding as FragmentBaseBinding).imageView.visibility = if(isPlaying) View.INVISIBLE else View.VISIBLE
                }
            })
            // Repeating one item makes the clip loop.
            setRepeatMode(Player.REPEAT_MODE_ONE)
        }
    }

    fun releasePlayer() {
        player?.let { play ->
            play.stop()
            play.release()
        }
        // Clearing the field lets the next selected bind build a fresh player.
        player = null
        (viewDataBinding as FragmentBaseBinding).playerView.player = null
    }


}
