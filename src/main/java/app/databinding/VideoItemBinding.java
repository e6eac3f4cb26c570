/*
 * Declares the bindings base for one scene item in an editable list: a selection overlay, nested
 * outer and inner cards, a frame, a thumbnail and a divider, with a SceneEditViewHolder as view
 * model. The constructor stores the six views as given, and setViewModel is implemented by a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.scene.list.SceneEditViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class VideoItemBinding extends ViewDataBinding {

    public final View selectionOverlay;

    public final CardView outerCard;

    public final CardView innerCard;

    public final FrameLayout frame;

    public final SelmetecImageView thumbnail;

    public final View divider;

    protected SceneEditViewHolder mViewModel;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               View selectionOverlay, CardView outerCard, CardView innerCard,
                               FrameLayout frame, SelmetecImageView thumbnail, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectionOverlay = selectionOverlay;
        this.outerCard = outerCard;
        this.innerCard = innerCard;
        this.frame = frame;
        this.thumbnail = thumbnail;
        this.divider = divider;
    }

    public abstract void setViewModel(SceneEditViewHolder viewModel);

}
