package blog.storybox.android.ui.mainv2

import blog.selmetec.android.features.main.videos.VideoFragment

/**
 * Videos tab.
 */
internal object VideosTabFactory : () -> VideoFragment {

    /**
     * Each call builds a new VideoFragment for the tab adapter.
     */
    override fun invoke() = VideoFragment()
}
