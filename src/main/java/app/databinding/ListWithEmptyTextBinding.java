/*
 * Exposes a list layout's RecyclerView and its empty-state TextView as public final fields; it
 * declares no variables, so callers drive both views themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithEmptyTextBinding extends ViewDataBinding {

    // views
    public final RecyclerView recycler;
    public final TextView emptyText;

    protected ListWithEmptyTextBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.emptyText = emptyText;
    }
}
