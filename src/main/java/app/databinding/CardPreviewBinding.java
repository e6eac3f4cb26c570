/*
 * Binding for a two-card preview layout. It exposes the top and bottom cards, their containers, an
 * overlay, a divider and a preview image, and it keeps the scene holder that a subclass binds
 * through setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.scene.list.SceneViewHolder2;
import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class CardPreviewBinding extends ViewDataBinding {
    // views
    public final CardView bottomCard;
    public final View overlayView;
    public final CardView topCard;
    public final FrameLayout topContainer;
    public final blog.selmetec.android.common.image.SelmetecImageView previewImage;
    public final View dividerView;
    public final FrameLayout bottomContainer;

    /**
     * Null until setViewModel() is called, and read by the subclass when it binds.
     */
    protected SceneViewHolder2 viewModel;

/**
 * topCard/bottomCard and topContainer/bottomContainer share types, so a swap in argument order
 * would compile unnoticed.
 */
protected CardPreviewBinding(Object bindingComponent, View root, int localFieldCount, View overlayView, CardView topCard, CardView bottomCard, FrameLayout topContainer, SelmetecImageView previewImage, FrameLayout bottomContainer, View dividerView) {
        super(bindingComponent, root, localFieldCount);
    
        this.overlayView = overlayView;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.topContainer = topContainer;
        this.previewImage = previewImage;
        this.bottomContainer = bottomContainer;
        this.dividerView = dividerView;
    }

/**
 * The concrete subclass stores the holder and decides what to rebind.
 */
public abstract void setViewModel(SceneViewHolder2 viewModel);
}
