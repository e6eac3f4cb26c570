/*
 * Declares the one inject method used to set up a VideoFragment.
 */
package app.videos;

import blog.selmetec.android.features.main.videos.VideoFragment;

// Injector for blog.selmetec.android.features.main.videos.VideoFragment
public interface VideoFragmentInjector {
  void inject(VideoFragment fragment);
}
