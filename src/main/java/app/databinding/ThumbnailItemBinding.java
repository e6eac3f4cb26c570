/*
 * Holds the views of a logo list item: a thumbnail image in a frame container, a text label and an
 * icon. It also holds the holder variable that a subclass stores through setItem for layout
 * expressions to read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.image.SelmetecImageView;

import app.events6.LogoViewHolder;

public abstract class ThumbnailItemBinding extends ViewDataBinding {

  /**
   * Null until setItem runs; subclasses read it when they recompute bound values.
   */
  protected LogoViewHolder mItem;

  public final SelmetecImageView thumbnailImage;

  public final FrameLayout container;

  public final AppCompatTextView label;

  public final AppCompatImageView icon;

  protected ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelmetecImageView thumbnailImage, FrameLayout container, AppCompatTextView label,
      AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.container = container;
    this.label = label;
    this.icon = icon;
  }

  public abstract void setItem(LogoViewHolder item);
}
