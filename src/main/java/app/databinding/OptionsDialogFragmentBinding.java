/*
 * Holds the views of an options dialog: a close icon, title, subtitle, cancel and footer texts,
 * the option list and its root layout. It also holds the dialog fragment that layout expressions
 * read. A subclass passes the views in once and implements setFragment to set the only variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.options.OptionsDialogFragment;

import com.google.android.material.textview.MaterialTextView;

public abstract class OptionsDialogFragmentBinding extends ViewDataBinding {

  /**
   * Null until setFragment runs; subclass bindings read it when they recompute values.
   */
  protected OptionsDialogFragment mFragment;

  public final AppCompatImageView closeIcon;

  public final MaterialTextView cancelText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  public final MaterialTextView footerText;

  protected OptionsDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, MaterialTextView cancelText, MaterialTextView subtitleText,
      MaterialTextView titleText, RecyclerView recyclerView, ConstraintLayout rootLayout,
      MaterialTextView footerText) {
    // _localFieldCount is how many observables the base binding will track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.cancelText = cancelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.footerText = footerText;
  }

  public abstract void setFragment(OptionsDialogFragment fragment);
}
