/*
 * Declares typed handles for four views of the Lut layout, a root layout, a container, a list and
 * a video player, plus the LutFragment a concrete subclass binds against. Subclasses pass the
 * views in constructor order and implement setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.main.projects.fenvotra.lut.LutFragment;

public abstract class LutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView lutList;

  @NonNull
  public final SelmetecVideoPlayer previewPlayer;

  /**
   * Protected so the concrete binding can store and read it; null until set.
   */
  protected LutFragment mFragment;

  protected LutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, FrameLayout container, RecyclerView lutList,
      SelmetecVideoPlayer previewPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.lutList = lutList;
    this.previewPlayer = previewPlayer;
  }

  public abstract void setFragment(@Nullable LutFragment fragment);
}
