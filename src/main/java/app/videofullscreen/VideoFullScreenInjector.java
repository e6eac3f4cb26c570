package app.videofullscreen;

import blog.selmetec.android.features.main.videofullscreen.VideoFullScreenFragment;

/**
 * Entry point that fills a VideoFullScreenFragment's dependencies.
 */
public interface VideoFullScreenInjector {
    void inject(VideoFullScreenFragment fragment);
}
