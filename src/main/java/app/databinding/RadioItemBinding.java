/*
 * Holds the container, radio button and label of a music list row, plus a protected
 * MusicViewHolder item that concrete subclasses assign through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ui.music.MusicViewHolder;

public abstract class RadioItemBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final AppCompatRadioButton radioButton;

  public final AppCompatTextView labelText;

  protected MusicViewHolder mItem;

  /**
   * Views are stored exactly as passed; no listener or checked state is set here.
   */
  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatRadioButton radioButton, AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.radioButton = radioButton;
    this.labelText = labelText;
  }

  public abstract void setItem(MusicViewHolder item);
}
