/*
 * Base binding for a transitions screen with a title, a list and an empty-state text; it stores
 * those views and the TransitionsFragment, and a subclass implements the setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.transitions.TransitionsFragment;

import com.google.android.material.textview.MaterialTextView;

public abstract class TransitionsFragmentBinding extends ViewDataBinding {

    protected TransitionsFragment fragment;
    public final MaterialTextView emptyText;
    public final RecyclerView transitionsList;
    public final MaterialTextView titleText;

    /**
     * Two of the arguments are MaterialTextViews, so swapping the empty text and the title still
     * compiles but binds the wrong views.
     */
    protected TransitionsFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView emptyText, RecyclerView transitionsList, MaterialTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.transitionsList = transitionsList;
        this.titleText = titleText;
    }

    public abstract void setFragment(TransitionsFragment Fragment);

}
