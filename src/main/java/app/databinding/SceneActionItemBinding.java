/*
 * Declares typed handles for the views of a scene action row: panels, dividers, icons, two
 * constraint groups, a guideline and a title, plus the SceneActionViewHolder a concrete subclass
 * binds. All thirteen views are fixed at construction and exposed as final public fields, so
 * callers reach them without a lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.scene.list.SceneActionViewHolder;

import com.google.android.material.textview.MaterialTextView;

public abstract class SceneActionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView thumbnailIcon;

  /**
   * Group and controlsGroup are ConstraintLayout groups; setting visibility on one applies to
   * every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Null until a subclass stores a value.
   */
  protected SceneActionViewHolder mViewModel;

  /**
   * Arguments are positional and several share a type (three image views, two groups, two panels,
   * two plain views), so swapping two of them compiles but binds the wrong views.
   */
  protected SceneActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, Guideline guideline, AppCompatImageView thumbnailIcon, Group group,
      RelativeLayout leftPanel, RelativeLayout rightPanel, Group controlsGroup,
      ConstraintLayout content, View topDivider, View bottomDivider, AppCompatImageView playIcon,
      AppCompatImageView editIcon, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.guideline = guideline;
    this.thumbnailIcon = thumbnailIcon;
    this.group = group;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.controlsGroup = controlsGroup;
    this.content = content;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.playIcon = playIcon;
    this.editIcon = editIcon;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SceneActionViewHolder viewModel);
}
