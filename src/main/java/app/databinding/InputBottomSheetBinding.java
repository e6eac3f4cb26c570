/*
 * Holds the views of an input bottom sheet: close and clear icons, the text field and its
 * container, and the title and hint texts. It also holds the dialog fragment that layout
 * expressions read. The views are fixed once the constructor runs, and only the fragment variable
 * changes, through a subclass's setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogFragment;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputBottomSheetBinding extends ViewDataBinding {

  /**
   * Null until setFragment is called; subclasses read it when they recompute bindings.
   */
  protected InputBottomSheetDialogFragment mFragment;

  public final AppCompatImageView closeIcon;

  public final AppCompatImageView clearIcon;

  public final LinearLayout inputContainer;

  public final TextInputEditText inputField;

  public final AppCompatTextView titleText;

  public final AppCompatTextView hintText;

  protected InputBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, AppCompatImageView clearIcon, LinearLayout inputContainer,
      TextInputEditText inputField, AppCompatTextView titleText, AppCompatTextView hintText) {
    // _localFieldCount is the number of observables the base binding will watch for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.clearIcon = clearIcon;
    this.inputContainer = inputContainer;
    this.inputField = inputField;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  public abstract void setFragment(InputBottomSheetDialogFragment fragment);
}
