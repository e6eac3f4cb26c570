package app.scene.backgroundvideo;

import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoFragment;

/**
 * Implemented by whatever injects a BackgroundVideoFragment.
 */
public interface BackgroundVideoFragmentInjector {
  void inject(BackgroundVideoFragment fragment);
}
