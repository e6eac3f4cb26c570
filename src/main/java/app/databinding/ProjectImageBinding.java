/*
 * Abstract binding for one project image view, holding a MicSceneViewHolder item that a concrete
 * subclass stores and applies through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProjectImageBinding extends ViewDataBinding
{
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    /**
     * Null until a subclass writes it.
     */
    protected app.scene.list.MicSceneViewHolder mItem;

    protected ProjectImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setItem(@Nullable app.scene.list.MicSceneViewHolder Item);

}
