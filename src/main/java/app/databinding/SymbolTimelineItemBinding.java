/*
 * Holds the image view and delete control of a symbol timeline row, together with the
 * SymbolViewHolder bound to it, which a subclass sets through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.overlay.list.SymbolViewHolder;

public abstract class SymbolTimelineItemBinding extends ViewDataBinding {

  public final AppCompatImageView image;

  // The row's delete button; the layout holds it by id.
    public final android.view.View delete;

    protected SymbolViewHolder item;

  protected SymbolTimelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
        // findViewById returns null when the root has no view with that id, so delete may be null.
        this.delete = _root.findViewById(blog.selmetec.android.R.id.delete);
  }

  public abstract void setItem(SymbolViewHolder item);
}
