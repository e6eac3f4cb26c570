/*
 * Declares a single operation that supplies a video preview dialog fragment with its dependencies.
 */
package videopreview;

import blog.selmetec.android.features.main.videopreveiw.VideoPreviewDialogFragment;

public interface VideoPreviewDialogFragmentInjector {
  void inject(VideoPreviewDialogFragment fragment);
}
