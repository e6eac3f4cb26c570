/*
 * Binds the options dialog layout to an OptionsDialogFullViewState taken from the dialog
 * fragment's state holder. closeIcon shows icon and titleText shows description. subtitleText
 * shows descriptionWithIcons, with iconStart and iconEnd as its start and end drawables.
 * cancelText shows heading and footerText shows subheading. setFragment, a change in the holder's
 * ObservableField and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock on this and then rewrites all five
 * views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageViewBindings;
import app.binding.TextViewBindings;
import app.injection.ViewIds;
import app.lifecycle.BaseDialogFragment;
import app.options.OptionsDialogFullViewState;
import blog.selmetec.android.features.options.OptionsDialogFragment;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
/**
 * Binds the options dialog from an OptionsDialogFullViewState of resource ids. Each of icon, description,
 * description-with-icons, heading and subheading hides its view when its id is 0.
 */
public class OptionsDialogBinding extends OptionsDialogFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 6 and 7, the header and the list, come from these ids. Slots 0 to 5 are the root frame
     * and the five bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.header, 6);
        sViewsWithIds.put(ViewIds.list, 7);
    }
    /**
     * Bit 1 marks a state field change, bit 2 a new fragment and bit 4 a full invalidation. The
     * constructor's invalidateAll replaces the all-bits start value with 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root frame from slot 0. The parent constructor receives only slots 1 to 7, so this class
     * keeps it itself.
     */
    private final FrameLayout rootFrame;

    public OptionsDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, sViewsWithIds));
    }

    private OptionsDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, local field 0, for the state field.
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (RecyclerView) bindings[7], (ConstraintLayout) bindings[6], (MaterialTextView) bindings[1]);
        this.closeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.cancelText.setTag(null);
        // The root frame's tag is cleared like those of the other bound views.
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootFrame = frameLayout;
        frameLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // The first pass has no fragment, so every id is 0: all five views are hidden and
        // subtitleText loses both drawables.
        invalidateAll();
    }

    /**
     * Only fieldId 0, the field's whole-value change, marks bit 1.
     */
    private boolean onChangeViewModel(ObservableField state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the state field in slot 0 is handled. Returning true makes the framework request a
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ObservableField) object, fieldId);
    }

    @Override
    public void setFragment(OptionsDialogFragment optionsDialogFragment) {
        // The next pass reads the state holder of this new fragment.
        this.mFragment = optionsDialogFragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock means a change during the pass sets new bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseDialogFragment fragment = this.mFragment;
        long changed = dirtyFlags & 7;
        int icon = 0;
        int iconStart;
        int iconEnd;
        int descriptionWithIcons;
        int heading;
        int description;
        int subheading;
        int iconVisibility;
        int descriptionVisibility;
        int descriptionWithIconsVisibility;
        int headingVisibility;
        int subheadingVisibility;
        ObservableField state;
        long flag;
        if (changed != 0) {
            OptionsDialogFullViewState optionsViewState = null;
            // A null fragment, holder, field or view state gives 0 for every id, which hides all
            // five views.
            BaseDialogFragment.StateHolder stateHolder = fragment != null ? fragment.getStateHolder() : null;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            // Listens on the current state field, replacing any earlier registration in slot 0.
            updateRegistration(0, state);
            if (state != null) {
                optionsViewState = (OptionsDialogFullViewState) state.get();
            }
            if (optionsViewState != null) {
                iconEnd = optionsViewState.getIconEnd();
                icon = optionsViewState.getIcon();
                iconStart = optionsViewState.getIconStart();
                descriptionWithIcons = optionsViewState.getDescriptionWithIcons();
                heading = optionsViewState.getHeading();
                description = optionsViewState.getDescription();
                subheading = optionsViewState.getSubheading();
            } else {
                iconEnd = 0;
                subheading = 0;
                icon = 0;
                iconStart = 0;
                descriptionWithIcons = 0;
                heading = 0;
                description = 0;
            }
            // Each test turns a zero resource id into a hidden view. Example: description 0 with a
            // non-zero subheading hides titleText and keeps footerText visible.
            boolean noIcon = icon == 0;
            boolean noDescriptionWithIcons = descriptionWithIcons == 0;
            boolean noHeading = heading == 0;
            boolean noDescription = description == 0;
            boolean noSubheading = subheading == 0;
            if (changed != 0) {
                if (noIcon) {
                    flag = 16;
                } else {
                    flag = 8;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (noDescriptionWithIcons) {
                    flag = 64;
                } else {
                    flag = 32;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (noHeading) {
                    flag = 4096;
                } else {
                    flag = 2048;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (noDescription) {
                    flag = 256;
                } else {
                    flag = 128;
                }
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (noSubheading) {
                    flag = 1024;
                } else {
                    flag = 512;
                }
                dirtyFlags |= flag;
            }
            // For example, a heading of 0 hides cancelText.
            iconVisibility = noIcon ? View.GONE : View.VISIBLE;
            descriptionWithIconsVisibility = noDescriptionWithIcons ? View.GONE : View.VISIBLE;
            headingVisibility = noHeading ? View.GONE : View.VISIBLE;
            descriptionVisibility = noDescription ? View.GONE : View.VISIBLE;
            subheadingVisibility = noSubheading ? View.GONE : View.VISIBLE;
        } else {
            // Placeholders only: with changed at 0 the write block below is skipped, so these
            // zeros never hide a view.
            iconVisibility = 0;
            descriptionVisibility = 0;
            iconEnd = 0;
            descriptionWithIconsVisibility = 0;
            iconStart = 0;
            descriptionWithIcons = 0;
            heading = 0;
            description = 0;
            headingVisibility = 0;
            subheading = 0;
            subheadingVisibility = 0;
        }
        if ((7 & dirtyFlags) != 0) {
            // Content and visibility for each view come from the same state, so a view hidden by a
            // zero id also receives that zero.
            ImageViewBindings.setImageResourceIfNonZero(this.closeIcon, icon);
            this.closeIcon.setVisibility(iconVisibility);
            TextViewBindings.setTextFromResource(this.titleText, description);
            this.titleText.setVisibility(descriptionVisibility);
            // A zero iconStart or iconEnd passes null, which removes that side's drawable. A
            // non-zero id is resolved with AppCompatResources against subtitleText's context.
            TextViewBindingAdapter.setDrawableStart(this.subtitleText, iconStart != 0 ? AppCompatResources.getDrawable(this.subtitleText.getContext(), iconStart) : null);
            TextViewBindingAdapter.setDrawableEnd(this.subtitleText, iconEnd != 0 ? AppCompatResources.getDrawable(this.subtitleText.getContext(), iconEnd) : null);
            TextViewBindings.setTextFromResource(this.subtitleText, descriptionWithIcons);
            this.subtitleText.setVisibility(descriptionWithIconsVisibility);
            TextViewBindings.setTextFromResource(this.cancelText, heading);
            this.cancelText.setVisibility(headingVisibility);
            TextViewBindings.setTextFromResource(this.footerText, subheading);
            this.footerText.setVisibility(subheadingVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until the next executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the mask 7 check in the next pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
