/*
 * Abstract binding that exposes an animation view and an overlay frame, with the model variable
 * applied by a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the animation view and its overlay frame. The TeldeDexViewHolder is stored in mModel
 * through setModel.
 */
public abstract class LottieOverlayBinding extends ViewDataBinding
{
    @NonNull
    public final blog.selmetec.android.common.lottie.SelmetecLottieAnimationView animationView;
    @NonNull
    public final android.widget.FrameLayout overlay;
    protected app.talvalia.TeldeDexViewHolder mModel;

    protected LottieOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , blog.selmetec.android.common.lottie.SelmetecLottieAnimationView animationView
            , android.widget.FrameLayout overlay
    ) {
        // Both views come from the subclass's slot mapping; this type only stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.overlay = overlay;
    }
    public abstract void setModel(@Nullable app.talvalia.TeldeDexViewHolder Model);

}
