/*
 * Holds the views of the background video screen layout (add button, list, name input, two
 * containers, title and footer) as public final fields, so the fragment reaches them directly. The
 * class is abstract: a subclass passes the views to the constructor and implements setFragment,
 * which fills the protected mFragment that subclasses read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class BackgroundVideoFragmentBinding extends ViewDataBinding {

    // views
    public final MaterialButton addButton;
    public final RecyclerView recycler;
    public final TextInputEditText nameInput;
    public final LinearLayout container;
    public final RelativeLayout contentLayout;
    public final MaterialTextView titleView;
    public final LinearLayout footer;
    // variables
    protected BackgroundVideoFragment mFragment;

    protected BackgroundVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addButton, RecyclerView recycler, TextInputEditText nameInput, LinearLayout container, RelativeLayout contentLayout, MaterialTextView titleView, LinearLayout footer) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its table of observed objects
        // from it; the views are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.recycler = recycler;
        this.nameInput = nameInput;
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.footer = footer;
    }

    public abstract void setFragment(BackgroundVideoFragment Fragment);
}
