/*
 * Holds typed references to the card, the container and the duration, scene-count and name texts
 * of a template list item, plus the ProjectHolder bound to it. The views arrive resolved through
 * the constructor, and the subclass's setItem stores the holder and refreshes the texts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.holders.ProjectHolder;

public abstract class TemplateItemBinding extends ViewDataBinding {

  public final CardView card;

  public final LinearLayout container;

  public final AppCompatTextView durationText;

  public final TextView sceneCountText;

  public final AppCompatTextView nameText;

  /**
   * Read by the subclass's binding pass to reach the change registry.
   */
  protected ProjectHolder item;

  protected TemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LinearLayout container, AppCompatTextView durationText, TextView sceneCountText,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.durationText = durationText;
    this.sceneCountText = sceneCountText;
    this.nameText = nameText;
  }

  public abstract void setItem(ProjectHolder item);
}
