/*
 * Holds an image, a container and three text views (title, subtitle and detail) for one row, plus
 * an ApprovalViewHolder model that a subclass binds through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import approval3.ApprovalViewHolder;

public abstract class ImageAndTextsBinding extends ViewDataBinding {

    public final ImageView image;

    public final LinearLayout container;

    public final TextView detail;

    public final TextView subtitle;

    public final TextView title;

    protected ApprovalViewHolder Model;

    /**
     * The constructor order is image, container, title, subtitle, detail, which differs from the
     * field order. The three TextViews share a type, so swapping them would still compile.
     */
    protected ImageAndTextsBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView image, final LinearLayout container, final TextView title, final TextView subtitle, final TextView detail) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public abstract void setModel(final ApprovalViewHolder model);
}
