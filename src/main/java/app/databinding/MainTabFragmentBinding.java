/*
 * Holds the main tab screen's floating action button, bottom app bar, bottom navigation and
 * fragment container as public final fields. It keeps the MainTabFragment in mFragment for
 * subclasses, which implement the abstract setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import blog.selmetec.android.features.main.maintab.MainTabFragment;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainTabFragmentBinding extends ViewDataBinding {

    // views
    public final FloatingActionButton fab;
    public final BottomAppBar bottomAppBar;
    public final BottomNavigationView bottomNav;
    public final FragmentContainerView fragmentContainer;
    // variables
    protected MainTabFragment mFragment;

    protected MainTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, BottomAppBar bottomAppBar, BottomNavigationView bottomNav, FragmentContainerView fragmentContainer) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its table of observed objects
        // from it; the views are stored as given, with no lookup or null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.bottomAppBar = bottomAppBar;
        this.bottomNav = bottomNav;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setFragment(MainTabFragment Fragment);
}
