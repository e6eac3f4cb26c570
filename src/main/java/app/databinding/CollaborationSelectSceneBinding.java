/*
 * Holds typed references to the views of a scene-selection row and to the SelectSceneViewHolder
 * bound to it. The constructor receives each view already resolved and stores it once in a final
 * field, and a concrete subclass supplies setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.events4.SelectSceneViewHolder;
import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class CollaborationSelectSceneBinding extends ViewDataBinding {

  public final View background;

  public final CardView card;

  public final CardView selectedCard;

  public final SelmetecImageView thumbnail;

  public final FrameLayout frame;

  public final View divider;

  /**
   * Assigned only through setItem. It is protected so that the implementing subclass can read it
   * during its binding pass.
   */
  protected SelectSceneViewHolder item;

  protected CollaborationSelectSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, CardView card, CardView selectedCard, SelmetecImageView thumbnail,
      FrameLayout frame, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.card = card;
    this.selectedCard = selectedCard;
    this.thumbnail = thumbnail;
    this.frame = frame;
    this.divider = divider;
  }

  public abstract void setItem(SelectSceneViewHolder item);
}
