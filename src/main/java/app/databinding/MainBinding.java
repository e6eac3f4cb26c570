/*
 * Abstract binding for a layout holding a toolbar, a title and a logo view, a fragment container,
 * a progress floating button and an included list-item binding, plus the fragment as its variable.
 * The constructor stores the views; subclasses implement setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import blog.selmetec.android.features.main.MainFragment;
import blog.selmetec.android.view.CircularProgressFab;

public abstract class MainBinding extends androidx.databinding.ViewDataBinding {
    protected MainFragment mFragment;
    public final FragmentContainerView container;
    public final CircularProgressFab fab;
    /**
     * The included layout is held as its own binding rather than as a view, so its views are
     * reached through it.
     */
    public final ListItemBinding listItem;
    public final AppCompatImageView logoView;
    public final Toolbar toolbar;
    public final AppCompatTextView titleView;

    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, FragmentContainerView container, AppCompatTextView titleView, CircularProgressFab fab, ListItemBinding listItem, AppCompatImageView logoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.titleView = titleView;
        this.fab = fab;
        this.listItem = listItem;
        this.logoView = logoView;
    }

    public abstract void setFragment(MainFragment fragment);
}
