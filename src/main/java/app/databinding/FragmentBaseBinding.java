/*
 * Declares a binding shape that exposes an image view, a title view and a media player view, all
 * fixed at construction, plus a protected TimelineViewModel slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.events.TimelineViewModel;

import blog.selmetec.android.common.image.SelmetecImageView;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentBaseBinding extends ViewDataBinding {
public final SelmetecImageView imageView;
public final MaterialTextView titleView;
                public final PlayerView playerView;
        /**
         * Only declared in this class. Concrete bindings receive the view model through
         * setViewModel and decide how it is stored and bound.
         */
        protected TimelineViewModel mViewModel;
        protected FragmentBaseBinding(java.lang.Object bindComp, View root, int localFieldCount, SelmetecImageView imageView, MaterialTextView titleView, PlayerView playerView) {
        super(bindComp, root, localFieldCount);
        this.imageView = imageView;
                this.titleView = titleView;
                this.playerView = playerView;
                    }
        public abstract void setViewModel(TimelineViewModel viewModel);
                                                }
