/*
 * Holds typed references to the nine views of the new-project dialog and to the
 * NewProjectDialogFragment given to it. Each view is passed in already resolved and stored once in
 * a final field, and the subclass decides what setFragment does with the fragment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.main.projects.dialog.NewProjectDialogFragment;

public abstract class NewProjectDialogBinding extends ViewDataBinding {

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final AppCompatImageView closeButton;

  public final ImageView templateIcon;

  public final ImageView chevronIcon;

  public final ConstraintLayout actionLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  /**
   * Stored for code that holds the binding; it is protected so the subclass can assign it.
   */
  protected NewProjectDialogFragment fragment;

  protected NewProjectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, AppCompatImageView closeButton,
      ImageView templateIcon, ImageView chevronIcon, ConstraintLayout actionLayout,
      TextView titleText, TextView subtitleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.closeButton = closeButton;
    this.templateIcon = templateIcon;
    this.chevronIcon = chevronIcon;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  /**
   * Implementations decide whether storing the fragment also triggers a rebind.
   */
  public abstract void setFragment(NewProjectDialogFragment fragment);
}
