/*
 * Declares the views of the project screen as final fields, set once by the constructor, and the
 * fragment that a generated subclass receives through setFragment. Any use of the fragment is up
 * to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.storybox.android.features.main.projects.project.ProjectFragment;
import blog.selmetec.android.view.DashedUnderlinedTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentProjectBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;
    public final FrameLayout container;
    public final DashedUnderlinedTextView dashedTitle;
    /**
     * Written only by subclass implementations of setFragment.
     */
    protected ProjectFragment fragment;
    public final RecyclerView projectList;
    public final ConstraintLayout root;
    public final FloatingActionButton secondaryButton;

    /**
     * The two floating action buttons share a type, so the argument order alone decides which
     * becomes addButton and which secondaryButton.
     */
    protected FragmentProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, RecyclerView projectList, DashedUnderlinedTextView dashedTitle, FloatingActionButton addButton, FloatingActionButton secondaryButton, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.projectList = projectList;
        this.dashedTitle = dashedTitle;
        this.addButton = addButton;
        this.secondaryButton = secondaryButton;
        this.root = root;
    }

    public abstract void setFragment(ProjectFragment Fragment);
}
