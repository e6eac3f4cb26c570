/*
 * Abstract binding for a card list item. It keeps final references to eight views passed in by a
 * subclass constructor. It also holds an item holder that subclasses receive through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.scene.list.BackOptionsViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Protected so the subclass that implements setItem can store the holder and read it while
   * binding.
   */
  protected BackOptionsViewHolder mItem;

  public final ImageView coverImage;
  public final View overlayView;
  public final CardView firstCard;
  public final CardView  secondCard;
  public final FrameLayout firstFrame;
  public final SelmetecImageView imageView;
  public final FrameLayout frameLayout;
  public final View divider;

  /**
   * Each view argument is stored once in a final field. The int is forwarded to ViewDataBinding as
   * its observable slot count.
   */
  protected CardItemBinding(Object bindingComponent, View view, int i, ImageView coverImage, View overlayView, CardView firstCard, CardView secondCard, FrameLayout firstFrame, SelmetecImageView imageView, FrameLayout frameLayout, View divider) {
      super(bindingComponent, view, i);
      this.coverImage = coverImage;
      this.overlayView = overlayView;
      this.firstCard = firstCard;
      this.secondCard = secondCard;
      this.firstFrame = firstFrame;
      this.imageView = imageView;
      this.frameLayout = frameLayout;
      this.divider = divider;
  }

  /**
   * The concrete binding decides whether a new item marks the binding dirty and triggers a rebind.
   */
  public abstract void setItem(BackOptionsViewHolder item);

}
