/*
 * Declares typed handles for a settings screen: a back button, avatar, logout button, three
 * switches and nine text views, plus the SettingsFragment a concrete subclass binds. Every view is
 * a final public field set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.main.settings.SettingsFragment;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Plain framework Switch widgets; their on and off state is not stored in this class, so readers
   * go to the views themselves.
   */
  @NonNull
  public final Switch pushNotifsSwitch;

  @NonNull
  public final Switch darkModeSwitch;

  @NonNull
  public final Switch autoplaySwitch;

  @NonNull
  public final TextView titleText;

  /**
   * The only text view typed AppCompatTextView; the other eight are plain TextView.
   */
  @NonNull
  public final AppCompatTextView versionText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView licensesText;

  @NonNull
  public final TextView feedbackText;

  /**
   * Null until a subclass stores a value.
   */
  protected SettingsFragment mFragment;

  /**
   * Sixteen positional view arguments, many of the same type, so swapped arguments compile but
   * bind the wrong views.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, ConstraintLayout root, Button logoutButton,
      AppCompatImageView avatar, Switch pushNotifsSwitch, Switch darkModeSwitch,
      Switch autoplaySwitch, TextView titleText, AppCompatTextView versionText, TextView emailText,
      TextView nameText, TextView helpText, TextView privacyText, TextView termsText,
      TextView licensesText, TextView feedbackText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.root = root;
    this.logoutButton = logoutButton;
    this.avatar = avatar;
    this.pushNotifsSwitch = pushNotifsSwitch;
    this.darkModeSwitch = darkModeSwitch;
    this.autoplaySwitch = autoplaySwitch;
    this.titleText = titleText;
    this.versionText = versionText;
    this.emailText = emailText;
    this.nameText = nameText;
    this.helpText = helpText;
    this.privacyText = privacyText;
    this.termsText = termsText;
    this.licensesText = licensesText;
    this.feedbackText = feedbackText;
  }

  public abstract void setFragment(@Nullable SettingsFragment fragment);
}
