/*
 * Holds the full-screen preview image view and the PreviewFullScreenFragment it is bound to. The
 * subclass implements setFragment to store the fragment and refresh the image.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.features.main.projects.logo.preview.PreviewFullScreenFragment;

public abstract class PreviewFullScreenBinding extends ViewDataBinding {

  public final SelmetecImageView previewImage;

  /**
   * Read by the subclass's binding pass to reach the view state.
   */
  protected PreviewFullScreenFragment fragment;

  protected PreviewFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelmetecImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
  }

  public abstract void setFragment(PreviewFullScreenFragment fragment);
}
