/*
 * Exposes the single image view of an image list item and the holder variable; subclasses
 * implement setItem to supply the holder that layout expressions read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.image.SelmetecImageView;

import app.rx.clicks.ImageViewHolder;

public abstract class ImageItemBinding extends ViewDataBinding {

  protected ImageViewHolder mItem;

  public final SelmetecImageView image;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelmetecImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(ImageViewHolder item);
}
