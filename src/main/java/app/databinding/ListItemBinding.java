/*
 * Abstract binding for a list row that holds two image views and a text view as final fields. It
 * declares no variables, so subclasses only supply the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {

  public final AppCompatImageView iconFirst;
  public final AppCompatImageView iconSecond;
  public final AppCompatTextView labelText;

  /**
   * The int is forwarded unchanged to ViewDataBinding as its observable slot count.
   */
  protected ListItemBinding(Object bindingComponent, View view, int i, AppCompatImageView iconFirst, AppCompatImageView  iconSecond, AppCompatTextView labelText) {
      super(bindingComponent, view, i);
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.labelText = labelText;
  }

}
