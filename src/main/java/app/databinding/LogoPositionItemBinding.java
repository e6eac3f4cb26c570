/*
 * Holds the three views of a logo position row and a protected LogoPositionItem for subclasses to
 * set; the constructor only stores the views it is given, in argument order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.model.LogoPositionItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class LogoPositionItemBinding extends ViewDataBinding {
  public final AppCompatImageView logoImage;

  public final ConstraintLayout container;

  public final MaterialTextView label;

  /**
   * Never assigned in this class, so it stays null until a subclass sets it.
   */
  protected LogoPositionItem mItem;

  protected LogoPositionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logoImage, ConstraintLayout container, MaterialTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.container = container;
    this.label = label;
  }
}
