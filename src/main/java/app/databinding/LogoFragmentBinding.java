/*
 * Exposes the logo screen's RecyclerView as a public field and keeps the LogoFragment in the
 * protected mFragment, which a subclass fills by implementing setFragment, since this class is
 * abstract.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.logo.LogoFragment;

public abstract class LogoFragmentBinding extends ViewDataBinding {

    // views
    public final RecyclerView recycler;
    // variables
    protected LogoFragment mFragment;

    protected LogoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    public abstract void setFragment(LogoFragment Fragment);
}
