/*
 * Holds the views of a video preview dialog: a preview card inside its layout, a controls layout
 * with close and play icons, title and duration texts, and a spacer. It also holds the dialog
 * fragment that layout expressions read. A subclass passes every view to the constructor once and
 * implements setFragment to change the only variable.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.main.videopreveiw.VideoPreviewDialogFragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class VideoPreviewFragmentBinding extends ViewDataBinding {

  /**
   * Null until setFragment runs; subclass bindings read it when they rebuild values.
   */
  protected VideoPreviewDialogFragment mFragment;

  public final RelativeLayout controlsLayout;

  public final AppCompatImageView closeButton;

  public final MaterialCardView previewCard;

  public final MaterialTextView durationText;

  public final Space spacer;

  public final MaterialTextView titleText;

  public final RelativeLayout previewLayout;

  public final AppCompatImageView playIcon;

  protected VideoPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout controlsLayout, AppCompatImageView closeButton, MaterialCardView previewCard,
      MaterialTextView durationText, Space spacer, MaterialTextView titleText,
      RelativeLayout previewLayout, AppCompatImageView playIcon) {
    // The base constructor receives the count of observables to watch before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsLayout = controlsLayout;
    this.closeButton = closeButton;
    this.previewCard = previewCard;
    this.durationText = durationText;
    this.spacer = spacer;
    this.titleText = titleText;
    this.previewLayout = previewLayout;
    this.playIcon = playIcon;
  }

  public abstract void setFragment(VideoPreviewDialogFragment fragment);
}
