/*
 * Abstract binding for a thumbnail that holds a photo view and a badge image as final fields. It
 * also holds an item view holder that subclasses receive through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import app.feed.ItemViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class ThumbnailBinding extends androidx.databinding.ViewDataBinding {

  protected ItemViewHolder mViewModel;

  public final SelmetecImageView photoView;
  public final ImageView badgeImage;

  /**
   * The int is forwarded unchanged to ViewDataBinding as its observable slot count.
   */
  protected ThumbnailBinding(Object bindingComponent, View view, int i, SelmetecImageView photoView, ImageView badgeImage) {
      super(bindingComponent, view, i);
      this.photoView = photoView;
      this.badgeImage = badgeImage;
  }

  public abstract void setViewModel(ItemViewHolder viewModel);

}
