/*
 * Plays one video file full screen. onViewCreated builds a media source from the File passed as
 * the "video" argument and hands it to the layout's video view. Playback is toggled when the
 * fragment starts and paused when it stops.
 */
package blog.storybox.android.ui.videofullscreen

import android.os.Bundle
import android.view.View
import blog.storybox.android.R
import blog.storybox.android.binding.FragmentVideoFullscreenBinding
import blog.storybox.android.player.MediaSources
import blog.storybox.android.ui.common.BaseBindingFragment
import java.io.File

class VideoFullScreenFragment :
    BaseBindingFragment<FragmentVideoFullscreenBinding>(R.layout.fragment_video_fullscreen) {

    override fun onStart() {
        super.onStart()
        binding.videoView.togglePlayback()
    }

    override fun onStop() {
        super.onStop()
        binding.videoView.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playerView = binding.videoView
        // This needs a File under "video". A missing argument or a value of another type makes
        // this cast throw.
        val video = arguments?.get("video") as File
        playerView.setMediaSource(MediaSources.create(MediaSources.fromFile(video)))
    }
}
