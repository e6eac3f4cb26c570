/*
 * Holds the projects screen's container, guideline, recycler view and footer, plus a
 * ProjectsFragment variable that a subclass sets through setProjectsFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.ProjectsFragment;

public abstract class ProjectsBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final LinearLayout footer;

    public final Guideline guideline;

    public final RecyclerView recyclerView;

    protected ProjectsFragment ProjectsFragment;

    /**
     * Stores the four views exactly as passed. The container and footer are both LinearLayouts, so
     * their argument positions must not be swapped.
     */
    protected ProjectsBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout container, final Guideline guideline, final RecyclerView recyclerView, final LinearLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    public abstract void setProjectsFragment(final ProjectsFragment ProjectsFragment);
}
