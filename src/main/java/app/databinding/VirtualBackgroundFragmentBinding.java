/*
 * Holds the virtual background screen's list, its RelativeLayout and LinearLayout containers and
 * an empty-state text as public final fields, so callers can change the visibility of either the
 * list or the text. The VirtualBackgroundFragment is kept in mFragment for subclasses, which
 * implement setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment;

public abstract class VirtualBackgroundFragmentBinding extends ViewDataBinding {

    // views
    public final RecyclerView recycler;
    public final RelativeLayout container;
    public final LinearLayout contentLayout;
    public final TextView emptyText;
    // variables
    protected VirtualBackgroundFragment mFragment;

    protected VirtualBackgroundFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler, RelativeLayout container, LinearLayout contentLayout, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.container = container;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
    }

    public abstract void setFragment(VirtualBackgroundFragment Fragment);
}
