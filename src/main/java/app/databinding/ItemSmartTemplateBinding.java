/*
 * Declares typed view fields for a template list item, plus a protected TemplateHolder slot that
 * concrete subclasses fill through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.holders.TemplateHolder;

public abstract class ItemSmartTemplateBinding extends ViewDataBinding {
  public final CardView card;

  public final LinearLayout container;

  public final Guideline guideline;

  public final ImageView thumbnailImage;

  public final AppCompatImageView placeholderImage;

  public final AppCompatTextView durationText;

  public final TextView sceneCountText;

  public final AppCompatTextView nameText;

  /**
   * Never assigned in this class, so it stays null until a subclass's setItem stores a value.
   */
  protected TemplateHolder item;

  /**
   * Arguments are taken by position, and several parameter names differ from their fields:
   * checkImage goes to placeholderImage, titleText to durationText, subtitleText to sceneCountText
   * and detailText to nameText. Swapping two arguments of the same type would still compile but
   * would wire the wrong view.
   */
  protected ItemSmartTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LinearLayout container, Guideline guideline, ImageView thumbnail,
      AppCompatImageView checkImage, AppCompatTextView titleText, TextView subtitleText,
      AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.guideline = guideline;
    this.thumbnailImage = thumbnail;
    this.placeholderImage = checkImage;
    this.durationText = titleText;
    this.sceneCountText = subtitleText;
    this.nameText = detailText;
  }

  public abstract void setItem(TemplateHolder item);
}
