/*
 * Pushes a bottom sheet's view state onto its title, subtitle, footer and animation views. The
 * state lives in an ObservableField reached through the fragment's state holder, and each
 * executeBindings pass re-registers a listener on that field, so a later change to it marks the
 * binding dirty and schedules another pass. Three dirty bits drive the work: 0x1 when the observed
 * field changes, 0x2 when setFragment is called and 0x4 for a full invalidate. Each text view is
 * hidden when its value is null, and the animation is hidden unless the state asks for it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewBindings;
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment;
import app.bottomsheet.BottomSheetOptionsDialogFullViewState;
import app.lifecycle.BaseBottomSheetDialogFragment;
import app.injection.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public class BottomSheetOptionsBindingImpl extends BottomSheetOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the options list is looked up by id, landing in slot 5 of the bindings array; slots 0 to
   * 4 are filled by mapBindings without this table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.optionsListId, 5);
  }

  public BottomSheetOptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BottomSheetOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable is tracked, the state field at local id 0; the slot casts must match
    // the view types the layout holds, or construction throws ClassCastException.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[2]
        , (RecyclerView) bindings[5]
        , (LinearLayout) bindings[0]
        , (LottieAnimationView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        );
    // Tags are cleared only on the views filled without an id; the RecyclerView in slot 5 is left
    // as is.
    this.footer.setTag(null);
    this.container.setTag(null);
    this.animation.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass writes every view, even before a fragment is set.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, dropping any 0x1 or 0x2 bits already set; 0x4 alone still falls
      // inside the 0x7 mask that triggers a full rewrite.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeOptionsState((ObservableField<BottomSheetOptionsDialogFullViewState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeOptionsState(ObservableField<BottomSheetOptionsDialogFullViewState> OptionsState, int fieldId) {
    // Only fieldId 0, a change of the field's value itself, dirties the binding; any other id
    // returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable BottomSheetOptionsDialogFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Takes the flags and clears them under the lock, so a change arriving while views are being
      // written sets fresh bits and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseBottomSheetDialogFragment fragment = mFragment;
    long fragmentDirtyFlags = dirtyFlags & 0x7L;
    String warningMessage = null;
    int warningMessageVisibility = 0;
    String title;
    Integer textColor;
    int descriptionVisibility;
    String description;
    int animationVisibility;
    int titleVisibility;

    if (fragmentDirtyFlags != 0) {
      BaseBottomSheetDialogFragment.StateHolder fragmentStateHolder = null;
      if (fragment != null) {
        fragmentStateHolder = fragment.getStateHolder();
      }
      ObservableField fragmentStateHolderState = null;
      if (fragmentStateHolder != null) {
        fragmentStateHolderState = fragmentStateHolder.getState();
      }
      // Re-points local field 0 at the current field; when the fragment or its holder is null this
      // passes null, so the binding stops listening to a field it no longer reads.
      updateRegistration(0, fragmentStateHolderState);

      BottomSheetOptionsDialogFullViewState optionsState = null;
      if (fragmentStateHolderState != null) {
        optionsState = (BottomSheetOptionsDialogFullViewState) fragmentStateHolderState.get();
      }
      Boolean showAnimation;
      if (optionsState != null) {
        description = optionsState.getDescription();
        title = optionsState.getTitle();
        textColor = optionsState.getTextColor();
        warningMessage = optionsState.getWarningMessage();
        showAnimation = optionsState.getShowAnimation();
      } else {
        description = null;
        title = null;
        textColor = null;
        showAnimation = null;
      }

      boolean descriptionMissing = description == null;
      boolean titleMissing = title == null;
      boolean warningMessageMissing = warningMessage == null;
      // safeUnbox turns a missing showAnimation into false, so a null flag hides the animation.
      boolean animationShown = ViewDataBinding.safeUnbox(showAnimation);
      if (fragmentDirtyFlags != 0) {
        if (descriptionMissing) {
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x200L;
        }
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (titleMissing) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (warningMessageMissing) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (animationShown) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      // Visibility follows null only: a null description gives GONE, while an empty string stays
      // VISIBLE with empty text.
      descriptionVisibility = descriptionMissing ? View.GONE : View.VISIBLE;
      titleVisibility = titleMissing ? View.GONE : View.VISIBLE;
      warningMessageVisibility = warningMessageMissing ? View.GONE : View.VISIBLE;
      animationVisibility = animationShown ? View.VISIBLE : View.GONE;
    } else {
      description = null;
      title = null;
      textColor = null;
      animationVisibility = 0;
      titleVisibility = 0;
      descriptionVisibility = 0;
    }

    // All four views are written together whenever any of the three triggering bits was set; with
    // none set they keep their last values.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.footer, warningMessage);
      TextViewBindings.setTextColorFromResource(this.footer, textColor);
      this.footer.setVisibility(warningMessageVisibility);
      this.animation.setVisibility(animationVisibility);
      this.title.setVisibility(titleVisibility);
      TextViewBindingAdapter.setText(this.title, title);
      this.subtitle.setVisibility(descriptionVisibility);
      TextViewBindingAdapter.setText(this.subtitle, description);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
