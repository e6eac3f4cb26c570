/*
 * Drives the visibility of the projects screen's empty-state views and loading footer from the
 * ProjectsFullViewState that a ProjectsFragment exposes through its state holder. The fragment
 * setter, a change to the state ObservableField and invalidateAll set bits of dirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits, reads the project list and
 * loading flag, and derives two visibilities. The footer follows the loading flag alone. The
 * container and both images share one visibility, which is VISIBLE only for an empty list while
 * not loading.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lifecycle.BaseFragment;
import app.projects.ProjectsFullViewState;
import app.injection.ViewIds;

import blog.selmetec.android.features.main.projects.ProjectsFragment;

import java.util.List;

public class ProjectsBindingImpl extends ProjectsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the list and guideline IDs to slots 5 and 6; slots 0 to 4 hold the root and the tagged
     * views.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.projectsList, 5);
        viewsWithIds.put(ViewIds.projectsGuideline, 6);
    }
    /**
     * Bit 1 means the state changed, bit 2 means a fragment was set and bit 4 means a full
     * invalidation; the initial -1 is replaced by 4 in the constructor.
     */
    private long dirtyFlags = -1L;
    /**
     * The root and the two images are held here because the base class does not receive them; both
     * images take the empty-state visibility.
     */
    private final ConstraintLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatImageView leftImage;
    private final androidx.appcompat.widget.AppCompatImageView rightImage;

    public ProjectsBindingImpl(DataBindingComponent bindingCompInjection, View rootVu) {
        this(bindingCompInjection, rootVu, ViewDataBinding.mapBindings(bindingCompInjection, rootVu, 7, includes, viewsWithIds));
    }

    private ProjectsBindingImpl(DataBindingComponent bindingCompInjection, View rootVu, Object[] boundVus) {
        super(bindingCompInjection, rootVu, 1,
                (android.widget.LinearLayout) boundVus[2],
                (androidx.constraintlayout.widget.Guideline) boundVus[6],
                (androidx.recyclerview.widget.RecyclerView) boundVus[5],
                (android.widget.LinearLayout) boundVus[1]);
        this.container.setTag(null);
        this.footer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) boundVus[0];
        this.rootLayout.setTag(null);
        this.leftImage = (androidx.appcompat.widget.AppCompatImageView) boundVus[3];
        this.leftImage.setTag(null);
        this.rightImage = (androidx.appcompat.widget.AppCompatImageView) boundVus[4];
        this.rightImage.setTag(null);
        setRootTag(rootVu);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches the 7 mask and recomputes every visibility.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object objVar, int fieldId) {
        // Only local field 0, the state ObservableField, is observed; a true result makes the base
        // class request a rebind.
        if(localFieldId != 0)
            return false;
        return onChangeState((androidx.databinding.ObservableField) objVar, fieldId);
    }

    private boolean onChangeState(androidx.databinding.ObservableField stateLiveData, int fieldId) {
        // Only field id 0 marks the state dirty; other property ids request nothing.
        if(fieldId != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setProjectsFragment(ProjectsFragment fragmentParam) {
        // Stored before flagging and rebinding, so the next pass reads this fragment.
        this.ProjectsFragment = fragmentParam;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        BaseFragment frag;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock lets a change during the pass set new
            // bits and cause another pass.
            this.dirtyFlags = 0;
        }
        boolean projectsListIsEmpty1 = false;
        boolean projectsFullViewStateIsLoading2 = false;
        List projectsFullViewStateGetProjects1 = null;
        int loadingViewIsLoadingInt1 = 0;
        int emptyViewIsEmptyInt1 = 0;
        boolean emptyViewIsEmptyBoolean1 = false;
        ProjectsFullViewState projectsFullViewState = null;
        androidx.databinding.ObservableField projectsState = null;
        BaseFragment.StateHolder stateHolder = null;
        frag = ProjectsFragment;
        if ((dirtyFlags & 7L) != 0) {
            stateHolder = frag != null ? frag.getStateHolder() : null;
            projectsState = stateHolder != null ? stateHolder.getState() : null;
            // Registers the current holder's ObservableField as local field 0, so its changes
            // reach onFieldChange.
            updateRegistration(0, projectsState);
            projectsFullViewState = projectsState != null ? (ProjectsFullViewState) projectsState.get() : null;
            if (projectsFullViewState != null) {
                projectsFullViewStateGetProjects1 = projectsFullViewState.getProjects();
                projectsFullViewStateIsLoading2 = projectsFullViewState.getLoading();
            }
            if ((dirtyFlags & 7L) != 0) {
                // Bits 128 and 256 mark the loading branch on the local copy only.
                if (projectsFullViewStateIsLoading2) {
                    dirtyFlags |= 256L;

                } else {
                    dirtyFlags |= 128L;
                }
            }
            // a missing project list counts as not empty
            projectsListIsEmpty1 = projectsFullViewStateGetProjects1 != null ? projectsFullViewStateGetProjects1.isEmpty() : false;
            if ((dirtyFlags & 7L) != 0) {
                // Bit 16 is set only for a non-null empty list and gates the loading check just
                // below.
                if (projectsListIsEmpty1) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if (projectsFullViewStateIsLoading2) {
                loadingViewIsLoadingInt1 = View.VISIBLE;
            } else {
                loadingViewIsLoadingInt1 = View.GONE;
            }
        }
        if ((dirtyFlags & 16L) != 0) {
            // For an empty list, the empty state starts as visible exactly when nothing is
            // loading.
            emptyViewIsEmptyBoolean1 = !projectsFullViewStateIsLoading2;
        }
        if ((dirtyFlags & 7L) != 0) {
            // the empty state is shown only for an empty list while not loading
            if (!projectsListIsEmpty1) {
                emptyViewIsEmptyBoolean1 = false;
            }
            if ((dirtyFlags & 7L) != 0) {
                if (emptyViewIsEmptyBoolean1) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // For example, an empty list while not loading shows the container and images. The
            // same list while loading hides them and shows the footer. A null list, or one with
            // items, hides them whatever the loading flag.
            if (emptyViewIsEmptyBoolean1) {
            emptyViewIsEmptyInt1 = View.VISIBLE;
        } else {
            emptyViewIsEmptyInt1 = View.GONE;
        }
        }
        // All four visibilities are written only when one of bits 1, 2 or 4 was set.
        if ((dirtyFlags & 7L) != 0) {
            this.container.setVisibility(emptyViewIsEmptyInt1);
            this.footer.setVisibility(loadingViewIsLoadingInt1);
            this.leftImage.setVisibility(emptyViewIsEmptyInt1);
            this.rightImage.setVisibility(emptyViewIsEmptyInt1);
        }
    }
}
