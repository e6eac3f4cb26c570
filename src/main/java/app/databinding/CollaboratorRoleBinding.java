/*
 * Binds a list row that shows the first character of the user string, the user string itself, and
 * a role badge whose text, text color and background tint depend on the user's role. Three things
 * each set a bit in mDirtyFlags and request a rebind: setting the view model, invalidating, or a
 * change in the observed user field. executeBindings later takes and clears those bits under the
 * lock, reads the model once, and writes all view properties together. Extra high bits are set
 * during that pass only to choose which role branches to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.collaborators.CollaboratorViewHolder;
import app.collaborators.UserItemModel;
import app.binding.list.BindingItemViewHolder;
import resources.ColorResourceIds;
import resources.StringIds;
import app.injection.ViewIds;

public class CollaboratorRoleBinding extends ItemStatsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the image view's id to slot 4 of the bindings array; the constructor casts slots 1 to 3
   * as the three text views and slot 0 as the root container.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.image, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootContainer;
  // dirty flags: 0x1 user field changed, 0x2 view model set, 0x4 everything invalidated
  private long mDirtyFlags = -1L;

  public CollaboratorRoleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Finds the five views under root, with root at slot 0 and the ids listed in sViewsWithIds,
    // and hands the resulting array to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CollaboratorRoleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[4]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[3]
        );
    // Clears the tags on the mapped text views and the root container, calls setRootTag on root,
    // and then invalidateAll queues the first full bind.
    this.firstText.setTag(null);
    this.mRootContainer = (ConstraintLayout) bindings[0];
    this.mRootContainer.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are replaced by 0x4;
        // executeBindings treats all three the same through its 0x7 mask.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, including the 0x4 from invalidateAll, means a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CollaboratorViewHolder ViewModel) {
    // Bit 0x2 makes the next executeBindings re-read the model through the 0x7 mask.
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // id of the view model variable
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the slot where executeBindings registers the user ObservableField; any other
    // id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeObservable((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeObservable(ObservableField Observable, int fieldId) {
    // 0 is the id for "all properties"
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots the flags and clears them under the lock, so changes that arrive during this pass
    // set fresh bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    BindingItemViewHolder Model = viewModel;
    // Bits 0x1, 0x2 and 0x4 mean the user field, the model or everything changed; every view write
    // at the end is gated on this mask.
    long dirtyModel = dirtyFlags & 0x7L;
    boolean collaboratorOrAdmin = true;
    java.lang.String noRoleText = null;
    ObservableField ModelUser;
    UserItemModel ModelUserGet;
    UserItemModel.Role ModelRole;
    boolean ModelIsAdmin;
    boolean ModelIsTeamOwner;
    java.lang.String ModelUserUser;
    java.lang.String ModelUserInitial;
    int roleTextColor;

    if (dirtyModel != 0) {

        if (Model != null) {
            // read Model.user
            ModelUser = Model.getChangeRegistry();
        } else {
            ModelUser = null;
        }
        // Registers slot 0 again on each pass, so change callbacks follow the current field, or
        // stop when the model is null.
        updateRegistration(0, ModelUser);

        if (ModelUser != null) {
            // read Model.user.get()
            ModelUserGet = (UserItemModel) ModelUser.get();
        } else {
            ModelUserGet = null;
        }

        if (ModelUserGet != null) {
            // read Model.user.get().role
            ModelRole = ModelUserGet.getRole();
            // read Model.user.get().user
            ModelUserUser = ModelUserGet.getUser();
        } else {
            ModelRole = null;
            ModelUserUser = null;
        }

        // With no model or no user the role is null, so every role check below is false and the
        // row ends up with the default label.
        ModelIsAdmin = ModelRole == UserItemModel.Role.ADMIN;
        ModelIsTeamOwner = ModelRole == UserItemModel.Role.OWNER;
        // The high bits only record which branch applies: 0x8000 means not admin, 0x2000 and 0x20
        // mean not owner, and 0x800 means neither admin nor owner. For example, an OWNER role sets
        // 0x8000, 0x4000, 0x40 and 0x1000.
        if(dirtyModel != 0) {
            if(ModelIsAdmin) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(ModelIsTeamOwner) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
            }
        }
        if((dirtyFlags & 0x8000L) != 0) {
            if(ModelIsTeamOwner) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }

        // read Model.user.get().user.charAt(0)
        char initialChar = ModelUserUser != null && !ModelUserUser.isEmpty() ? ModelUserUser.charAt(0) : '\0';
        // Owners get the neutral badge color for the text; every other role, including none, uses
        // the regular badge text color.
        roleTextColor = getColorFromResource(thirdText, ModelIsTeamOwner ? ColorResourceIds.badgeNeutral : ColorResourceIds.badgeText);
        ModelUserInitial = String.valueOf(initialChar);
    } else {
        ModelUserUser = null;
        ModelUserInitial = null;
        ModelRole = null;
        ModelUser = null;
        ModelUserGet = null;
        ModelIsAdmin = false;
        ModelIsTeamOwner = false;
        roleTextColor = 0;
    }
    boolean ModelIsCollaborator;
    java.lang.String roleText;
    // Runs only when the role is not owner, since both 0x2000 and 0x800 imply that, and it adds
    // the collaborator check that the owner branch never needs.
    if ((dirtyFlags & 0x2800L) != 0) {

        // Reuses the values already read above; the null checks keep the earlier nulls when there
        // is no model or user.
        if (Model != null) {
            // read Model.user
            ModelUser = Model.getChangeRegistry();
        }
        updateRegistration(0, ModelUser);

        if (ModelUser != null) {
            // read Model.user.get()
            ModelUserGet = (UserItemModel) ModelUser.get();
        }

        if (ModelUserGet != null) {
            // read Model.user.get().role
            ModelRole = ModelUserGet.getRole();
        }

        ModelIsCollaborator = ModelRole == UserItemModel.Role.COLLABORATOR;
        if((dirtyFlags & 0x2000L) != 0) {
            if(ModelIsCollaborator) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x800L) != 0) {
            dirtyFlags |= ModelIsCollaborator ? 0x400L : 0x200L;
        }

        // The collaborator or default string is chosen only when the role is neither admin nor
        // owner; otherwise roleText stays null here and is decided further down.
        roleText = (dirtyFlags & 0x800L) != 0
                ? ModelIsCollaborator ? thirdText.getResources().getString(StringIds.roleCollaborator) : thirdText.getResources().getString(StringIds.roleDefault) : null;
    } else {
        roleText = null;
        ModelIsCollaborator = false;
    }
    // Bit 0x8 means neither owner nor collaborator, so the admin check is repeated from the
    // current role.
    if ((dirtyFlags & 0x8L) != 0) {
        ModelIsAdmin = ModelRole == UserItemModel.Role.ADMIN;
        if((dirtyFlags & 0x7L) != 0) {
            dirtyFlags |= ModelIsAdmin ? 0x10000L : 0x8000L;
        }
    }
    long dirtyBadge = dirtyFlags & 0x2000L;
    int badgeColor;
    if (dirtyBadge != 0) {
        // collaboratorOrAdmin starts true, so collaborators keep it, and any other non-owner takes
        // the admin result; admin or collaborator then picks the highlight color, and anything
        // else picks the neutral one.
        if (!ModelIsCollaborator) {
            collaboratorOrAdmin = ModelIsAdmin;
        }
        if (dirtyBadge != 0) {
            dirtyFlags |= collaboratorOrAdmin ? 0x100L : 0x80L;
        }
        badgeColor = getColorFromResource(thirdText, collaboratorOrAdmin ? ColorResourceIds.badgeHighlight : ColorResourceIds.badgeNeutral);
    } else {
        badgeColor = 0;
    }
    long dirtyRole = dirtyFlags & 0x7L;
    // Owners get their own tint; all other roles use badgeColor, and the tint is 0 only when this
    // pass had no base dirty bits.
    int backgroundTint = dirtyRole != 0 ? ModelIsTeamOwner ? getColorFromResource(thirdText, ColorResourceIds.badgeOwner) : badgeColor : 0;
    // For owners the owner string replaces roleText; when 0x8000 is clear (an admin), roleText is
    // reset to null because the admin string is picked on the next line.
    if ((dirtyFlags & 0x8000L) != 0) {
        if (ModelIsTeamOwner) {
            roleText = thirdText.getResources().getString(StringIds.roleOwner);
        }
    } else {
        roleText = null;
    }
    // Example: a COLLABORATOR role leaves admin and owner false, gets roleCollaborator at the
    // roleText step, and keeps it here; with no role at all the label is roleDefault.
    java.lang.String roleLabel = dirtyRole != 0 ? ModelIsAdmin ? thirdText.getResources().getString(StringIds.roleAdmin) : roleText : noRoleText;
    // batch finished
    if (dirtyRole != 0) {
        TextViewBindingAdapter.setText(firstText, ModelUserInitial);
        TextViewBindingAdapter.setText(secondText, ModelUserUser);
        ViewBindingAdapters.setTextColor(thirdText, roleTextColor);
        TextViewBindingAdapter.setText(thirdText, roleLabel);
        // setBackgroundTintList on a View exists only from API 21, so older builds skip the tint
        // but still get the text and color updates.
        if(getBuildSdkInt() >= 21) {

            // api target 21
            thirdText.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundTint));
        }
    }
  }
}
