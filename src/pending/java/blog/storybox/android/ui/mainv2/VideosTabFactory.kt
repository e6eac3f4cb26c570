package blog.storybox.android.ui.mainv2

import blog.storybox.android.ui.videos.VideosFragment

/**
 * Videos tab.
 */
internal object VideosTabFactory : () -> VideosFragment {

    /**
     * Each call builds a new VideosFragment for the tab adapter.
     */
    override fun invoke() = VideosFragment()
}
