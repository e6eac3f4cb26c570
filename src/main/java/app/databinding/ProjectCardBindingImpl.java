/*
 * Binds a project card to a list view holder's change registry, showing the title, last-modified
 * date, project image, a shared-project indicator and a badge. Three events mark the card dirty
 * and lead to a rebind: setProject sets bit 1, a change in the observed registry sets bit 0, and
 * invalidateAll sets bit 2. executeBindings snapshots the bits and reads holder, registry, model
 * and project. It derives its flags in a local copy of the bits and then applies visibility, text
 * and image. Higher bits are set only on that local copy, to record which branch a value took, and
 * are never stored back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindings2;
import app.media.MediaUtils;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.scene.ProjectUser;
import app.events7.ProjectModel;
import app.events7.ProjectViewHolder;
import app.binding.list.BindingItemViewHolder;
import app.injection.StringIds2;
import app.injection.ViewIds;

import java.util.List;

public class ProjectCardBindingImpl extends ProjectCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 are found by view id, and slots 0 to 5 through binding tags, split between the
     * superclass fields and the private views below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.projectThumbnailCard, 6);
        sViewsWithIds.put(ViewIds.projectTitleCard, 7);
        sViewsWithIds.put(ViewIds.projectMoreIcon, 8);
    }
    private final androidx.cardview.widget.CardView cardRoot;
    private final androidx.appcompat.widget.AppCompatImageView thumbnail;
    private final androidx.appcompat.widget.AppCompatImageView badge;
    private final androidx.appcompat.widget.AppCompatTextView nameText;

    public ProjectCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the six tagged views and the three views matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProjectCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the change registry is observed.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (blog.selmetec.android.common.image.SelmetecImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.thumbnail = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.badge = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.badge.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.nameText.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldVariableId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the change registry registered in executeBindings, and any other slot
            // reports no change.
            return onObservableChanged((ObservableField) variable, fieldVariableId);
        }
        return false;
    }
    private boolean onObservableChanged(ObservableField Observable, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableField reports when set. Returning
            // true makes the library schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProject(ProjectViewHolder project) {
        this.mProject = project;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingItemViewHolder project = this.mProject;
        ObservableField changeRegistry;
        ProjectModel projectGet;
        String projectDataName;
        List<ProjectUser> projectDataUsers;
        boolean projectDataDeleted;
        boolean projectDataNameIsEmpty;
        int projectDataUsersSize;
        boolean projectHasSeveralUsers;
        long projectDataDateLastModified;
        Project projectData;

        if ((dirtyFlags & 0x7L) != 0) {
            changeRegistry = null;
            if (project != null) {
                // read project.changeRegistry
                changeRegistry = project.getChangeRegistry();
            }
            // Swaps the watched object in slot 0, so a new registry is observed and the previous
            // one no longer triggers rebinds.
            updateRegistration(0, changeRegistry);

            projectGet = null;
            if (changeRegistry != null) {
                // read project.changeRegistry.get()
                projectGet = (ProjectModel) changeRegistry.get();
            }

            projectData = null;
            if (projectGet != null) {
                // read project.changeRegistry.get().project
                projectData = projectGet.getProject();
            }

            if (projectData != null) {
                projectDataName = projectData.getName();
                projectDataUsers = projectData.getUsers();
                projectDataDeleted = projectData.getDeleted();
                projectDataDateLastModified = projectData.getLastModifiedDate();
            } else {
                // With no project, the date is 0, the project counts as not deleted, and the name
                // and users are null, so the card still binds with defaults.
                projectDataDateLastModified = 0L;
                projectDataDeleted = false;
                projectDataName = null;
                projectDataUsers = null;
            }
            if((dirtyFlags & 0x7L) != 0) {
                // Bit 0x800 marks a project that is not deleted, and only such a project has its
                // owner permissions checked below.
                if(projectDataDeleted) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            if (projectDataName != null) {
                projectDataNameIsEmpty = projectDataName.isEmpty();
            } else {
                // A null name counts as not empty, so the title later receives null rather than
                // the placeholder.
                projectDataNameIsEmpty = false;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(projectDataNameIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if (projectDataUsers != null) {
                projectDataUsersSize = projectDataUsers.size();
            } else {
                projectDataUsersSize = 0;
            }

            // Two or more users make a shared project, and a null user list counts as 0 users.
            projectHasSeveralUsers = projectDataUsersSize >= 2;
            // Bit 0x400 marks a shared project and gates the thumbnail computation below.
            if((dirtyFlags & 0x7L) != 0) {
                if(projectHasSeveralUsers) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        } else {
            projectDataDateLastModified = 0L;
            projectDataNameIsEmpty = false;
            projectDataUsersSize = 0;
            changeRegistry = null;
            projectHasSeveralUsers = false;
            projectGet = null;
            projectData = null;
            projectDataName = null;
            projectDataUsers = null;
            projectDataDeleted = false;
        }
        boolean thumbnailVisible = false;
        // This branch is reached only for shared projects, where the result then depends on
        // deletion alone.
        if ((dirtyFlags & 0x400L) != 0) {
            thumbnailVisible = !projectDataDeleted;
        }
        boolean noOwnerPermissions = false;
        // For a project that is not deleted, this determines whether the user lacks owner
        // permissions, with 0x4000 recording that case.
        if ((dirtyFlags & 0x800L) != 0) {
            if (project != null) {
                changeRegistry = project.getChangeRegistry();
            }
            updateRegistration(0, changeRegistry);
            if (changeRegistry != null) {
                projectGet = (ProjectModel) changeRegistry.get();
            }
            if (projectGet != null) {
                projectData = projectGet.getProject();
            }
            // A missing project counts as lacking owner permissions.
            noOwnerPermissions = !(projectData != null ? projectData.hasOwnerPermissions() : false);
            if (noOwnerPermissions) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        String projectDataUntitledProject0 = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // An empty name shows the emptyPlaceholder string, and any other name, null included,
            // is shown as it is.
            projectDataUntitledProject0 = projectDataNameIsEmpty ? this.titleView.getResources().getString(StringIds2.emptyPlaceholder) : projectDataName;
        }
        int thumbnailVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // shown only for shared projects that are not deleted
            if (!projectHasSeveralUsers) {
                thumbnailVisible = false;
            }
            dirtyFlags |= thumbnailVisible ? 0x10L : 0x8L;
            // Example: 3 users and not deleted gives visible; 1 user, or a deleted project,
            // gives gone.
            thumbnailVisibility = thumbnailVisible ? View.VISIBLE : View.GONE;
        }
        boolean badgeVisible = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            if (projectData != null) {
                projectDataUsers = projectData.getUsers();
            }
            // The badge candidate holds for at most one user. A null list falls back to the
            // earlier count of 0, so it holds too.
            badgeVisible = (projectDataUsers != null ? projectDataUsers.size() : projectDataUsersSize) <= 1;
        }
        // The candidate survives only for a project that is not deleted and lacks owner
        // permissions. Example: not owned with 1 user shows the badge, not owned with 3 users
        // hides it, and owned hides it.
        if ((dirtyFlags & 0x800L) == 0 || !noOwnerPermissions) {
            badgeVisible = false;
        }
        int badgeVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // deleted projects always show the badge
            if (projectDataDeleted) {
                badgeVisible = true;
            }
            dirtyFlags |= badgeVisible ? 0x40L : 0x20L;
            badgeVisibility = badgeVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.thumbnail.setVisibility(thumbnailVisibility);
            this.badge.setVisibility(badgeVisibility);
            // nameText receives the formatted last-modified date, not the name, and a missing
            // project formats 0.
            TextViewBindingAdapter.setText(this.nameText, MediaUtils.formatDate(projectDataDateLastModified));
            // The image adapter receives the project even when it is null.
            ImageViewBindings2.setProject(this.imageView, projectData);
            TextViewBindingAdapter.setText(this.titleView, projectDataUntitledProject0);
        }
    }
    // bit 0: change registry changed, bit 1: project changed, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
