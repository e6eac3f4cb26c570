/*
 * Assigns a given presenter to the fragment's presenter field, so that the presenter can be
 * supplied from outside the fragment.
 */
package videopreview;

import blog.selmetec.android.features.main.videopreveiw.VideoPreviewDialogFragment;

public abstract class VideoPreviewDialogFragmentInjections {
  public static void injectPresenter(VideoPreviewDialogFragment fragment,
      VideoPreviewPresenter presenter) {
    fragment.presenter = presenter;
  }
}
