/*
 * Holds the views of an email form screen: the email input, the send and retry buttons, the title,
 * hint and message texts, and the scroll, form, progress and overlay containers. It also holds the
 * fragment that layout expressions read. A subclass supplies every view once through the
 * constructor and implements setFragment to change the one variable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.auth.magic.MagicLinkFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class MagicLinkFragmentBinding extends ViewDataBinding {

  /**
   * Null until setFragment runs; subclasses read it when they rebuild the bound values.
   */
  protected MagicLinkFragment mFragment;

  public final ConstraintLayout containerLayout;

  public final AppCompatTextView hintText;

  public final AppCompatEditText emailInput;

  public final LinearLayout formLayout;

  public final AppCompatTextView titleText;

  /**
   * The progress and overlay containers are separate frames, so each can be shown or hidden
   * without touching the form layout.
   */
  public final FrameLayout progressContainer;

  public final FrameLayout overlayContainer;

  public final MaterialButton sendButton;

  public final ScrollView scrollView;

  public final MaterialButton retryButton;

  public final MaterialTextView messageText;

  protected MagicLinkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, AppCompatTextView hintText, AppCompatEditText emailInput,
      LinearLayout formLayout, AppCompatTextView titleText, FrameLayout progressContainer,
      FrameLayout overlayContainer, MaterialButton sendButton, ScrollView scrollView,
      MaterialButton retryButton, MaterialTextView messageText) {
    // The base constructor receives the count of observables to watch before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.hintText = hintText;
    this.emailInput = emailInput;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.progressContainer = progressContainer;
    this.overlayContainer = overlayContainer;
    this.sendButton = sendButton;
    this.scrollView = scrollView;
    this.retryButton = retryButton;
    this.messageText = messageText;
  }

  public abstract void setFragment(MagicLinkFragment fragment);
}
