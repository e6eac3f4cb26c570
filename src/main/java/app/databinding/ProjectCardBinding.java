/*
 * Declares typed handles for a project card's views, a thumbnail, an image, two cards and a title,
 * along with the ProjectViewHolder a concrete subclass binds. The constructor stores each view as
 * passed, so subclasses must supply them in this order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.image.SelmetecImageView;
import app.events7.ProjectViewHolder;

public abstract class ProjectCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final SelmetecImageView imageView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Null until a subclass stores a value.
   */
  protected ProjectViewHolder mProject;

  /**
   * The local field count is handed to ViewDataBinding unchanged; it sets how many observables the
   * subclass may register.
   */
  protected ProjectCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailView, SelmetecImageView imageView, CardView firstCard,
      CardView secondCard, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.imageView = imageView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.titleView = titleView;
  }

  public abstract void setProject(@Nullable ProjectViewHolder project);
}
