/*
 * Base class for a scene item. It keeps the bound views in public final fields and the current
 * SceneViewHolder in mItem, and leaves setItem to subclasses such as SceneDetailBinding, which
 * stores the holder there and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.scene.list.SceneViewHolder;

public abstract class DefaultSceneItemBinding extends ViewDataBinding {
    // fields
    public final View mRootLayer;
    public final androidx.cardview.widget.CardView previewCard;
    public final androidx.cardview.widget.CardView thumbCard;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final blog.selmetec.android.common.image.SelmetecImageView thumbnail;
    public final android.widget.FrameLayout container;
    public final View divider;
    // values
    protected SceneViewHolder mItem;

    protected DefaultSceneItemBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , View rootLayer
        , androidx.cardview.widget.CardView previewCard
        , androidx.cardview.widget.CardView thumbCard
        , com.google.android.material.textview.MaterialTextView titleText
        , blog.selmetec.android.common.image.SelmetecImageView thumbnail
        , android.widget.FrameLayout container
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayer = rootLayer;
        this.previewCard = previewCard;
        this.thumbCard = thumbCard;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.container = container;
        this.divider = divider;
    }
    /**
     * mItem holds whatever holder was last passed here; SceneDetailBinding reads the scene data
     * through that holder's change registry during executeBindings.
     */
    public abstract void setItem(SceneViewHolder Item);

}
