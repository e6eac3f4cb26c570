/*
 * Holds typed references to the trim screen's container, range selector, player frame and video
 * player, plus the TrimFragment it is bound to. The views come in resolved through the
 * constructor, and the subclass's setFragment stores the fragment and refreshes the trim range and
 * player.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment;
import blog.selmetec.android.ui.trim.VideoTrimRangeSelectView;

public abstract class TrimFragmentBinding extends ViewDataBinding {

  public final RelativeLayout container;

  public final VideoTrimRangeSelectView trimRange;

  public final FrameLayout playerFrame;

  public final SelmetecVideoPlayer player;

  /**
   * Read by the subclass's binding pass to reach the trim state.
   */
  protected TrimFragment fragment;

  protected TrimFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, VideoTrimRangeSelectView trimRange, FrameLayout playerFrame,
      SelmetecVideoPlayer player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.trimRange = trimRange;
    this.playerFrame = playerFrame;
    this.player = player;
  }

  public abstract void setFragment(TrimFragment fragment);
}
