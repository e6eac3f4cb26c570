/*
 * Binds the templates screen's view state to three container visibilities and one text.
 * setFragment sets bit 0x2, a change of the registered state field sets 0x1, and invalidateAll
 * sets 0x4; each of these then schedules executeBindings. Each pass snapshots and clears the
 * flags, then follows fragment, state holder, ObservableField and TemplatesFullViewState. It
 * re-registers slot 0 on the field it finds. It then derives the visibilities of titleContainer,
 * emptyContainer and refreshLayout from whether the message is "" and whether the template list is
 * empty, and writes them together with titleView's text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lifecycle.BaseFragment;
import app.injection.ViewIds;
import app.evvodex.TemplatesFullViewState;

import java.util.List;

/**
 * Binds the templates screen to the fragment's TemplatesFullViewState. Each pass sets four
 * visibilities and the message text together.
 */
public class TemplatesFragmentBindingImpl extends TemplatesFragmentBinding  {

    /**
     * Passed to mapBindings as null, so no included layouts are bound.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 11 are filled by id and must stay below the 12 passed to mapBindings.
        sViewsWithIds.put(ViewIds.countTextId, 5);
        sViewsWithIds.put(ViewIds.emptyTextId, 6);
        sViewsWithIds.put(ViewIds.emptyContainerId, 7);
        sViewsWithIds.put(ViewIds.clearButtonId, 8);
        sViewsWithIds.put(ViewIds.searchTextId, 9);
        sViewsWithIds.put(ViewIds.retryButtonId, 10);
        sViewsWithIds.put(ViewIds.templatesListId, 11);
    }
    // Bit 0: state field changed, bit 1: fragment changed, bit 2: full rebind.
    private long mDirtyFlags = -1L;
    /**
     * These views are tagged at slots 0 to 3 and held only in this class; of them, only
     * titleContainer, emptyContainer and titleView are written during binding.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout titleContainer;
    private final android.widget.LinearLayout emptyContainer;
    private final com.google.android.material.textview.MaterialTextView titleView;

    /**
     * Tagged views fill slots 0 to 4 and the id table fills 5 to 11, so 12 slots cover every
     * index.
     */
    public TemplatesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TemplatesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot registered through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Each tag is cleared once its view is held, because the tags were needed only for
        // mapBindings to locate the views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleContainer = (android.widget.LinearLayout) bindings[1];
        this.titleContainer.setTag(null);
        this.emptyContainer = (android.widget.LinearLayout) bindings[2];
        this.emptyContainer.setTag(null);
        this.titleView = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.titleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which can run before setFragment. With every lookup null, that
        // pass shows emptyContainer, hides titleContainer and refreshLayout, and sets the text to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit alone passes the 7 mask, so the dropped bits 0 and 1 are not
                // needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set; after construction this holds until the first executeBindings
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onStateChanged(androidx.databinding.ObservableField fragmentState, int fieldId) {
        // Only id 0, a replacement of the whole field value, marks bit 0; other ids return false
        // and schedule nothing.
        switch (fieldId) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }


    @Override
    public void setFragment(blog.selmetec.android.features.main.templates.TemplatesFragment Fragment) {
        // The fragment is stored before bit 1 is set, so the scheduled pass reads the new one;
        // notifyPropertyChanged(1) reports the variable change before the rebind is requested.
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
            // Copied and cleared under the lock so a change during the pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with one fragment.
        BaseFragment fragment = this.mFragment;
        long stateDirtyFlags = dirtyFlags & 7L;
        // Starts as GONE and is set to VISIBLE only inside the bind block, under a single
        // condition.
        int refreshLayoutVisibility = View.GONE;
        String fragmentStateTemplatesMessage = null;
        int titleContainerVisibility = 0;
        boolean fragmentStateTemplatesMessageIsEmpty;
        boolean fragmentStateTemplatesIsEmpty;
        boolean fragmentStateHasTemplatesMessage;
        int emptyContainerVisibility;
        // A null at any step leaves the message and the list null. For example, with no fragment,
        // messageIsEmpty is false, templatesIsEmpty is false and hasTemplatesMessage is true.
        if (stateDirtyFlags != 0L) {
            BaseFragment.StateHolder fragmentStateHolder;
            if (fragment != null) {
                fragmentStateHolder = fragment.getStateHolder();
            } else {
                fragmentStateHolder = null;
            }
            ObservableField fragmentStateHolderState;
            if (fragmentStateHolder != null) {
                fragmentStateHolderState = fragmentStateHolder.getState();
            } else {
                fragmentStateHolderState = null;
            }
            // Re-points slot 0 at the current holder's field, so only that field marks bit 0.
            updateRegistration(0, fragmentStateHolderState);
            TemplatesFullViewState fragmentState;
            if (fragmentStateHolderState != null) {
                fragmentState = (TemplatesFullViewState) fragmentStateHolderState.get();
            } else {
                fragmentState = null;
            }
            List fragmentStateTemplates;
            if (fragmentState != null) {
                fragmentStateTemplatesMessage = fragmentState.getTemplatesMessage();
                fragmentStateTemplates = fragmentState.getTemplates();
            } else {
                fragmentStateTemplates = null;
            }
            // A null message counts as non-empty, so it behaves like a non-blank message.
            if (fragmentStateTemplatesMessage != null) {
                fragmentStateTemplatesMessageIsEmpty = fragmentStateTemplatesMessage.isEmpty();
            } else {
                fragmentStateTemplatesMessageIsEmpty = false;
            }
            // A null template list counts as non-empty.
            if (fragmentStateTemplates != null) {
                fragmentStateTemplatesIsEmpty = fragmentStateTemplates.isEmpty();
            } else {
                fragmentStateTemplatesIsEmpty = false;
            }
            // Records the list branch in bit 8 or 16 and in bit 32 or 64, e.g. an empty list adds
            // 16 and 64; these bits lie above the mask 7 and never change which views are written.
            if (stateDirtyFlags != 0L) {
                long emptyFlags;
                long listFlags;
                if (fragmentStateTemplatesIsEmpty) {
                    emptyFlags = dirtyFlags | 0x10L;
                    listFlags = 64L;
                } else {
                    emptyFlags = dirtyFlags | 8L;
                    listFlags = 32L;
                }
                dirtyFlags = emptyFlags | listFlags;
            }
            // This reads the message check before the bind block may overwrite it, and
            // emptyContainer uses this value before the override for empty templates.
            fragmentStateHasTemplatesMessage = !fragmentStateTemplatesMessageIsEmpty;
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateHasTemplatesMessage ? 4096L : 2048L;
            }
            // Example: the message "Network error" with any list gives VISIBLE here, while the
            // message "" gives GONE.
            emptyContainerVisibility = fragmentStateHasTemplatesMessage ? View.VISIBLE : View.GONE;
        } else {
            fragmentStateTemplatesIsEmpty = false;
            fragmentStateHasTemplatesMessage = false;
            fragmentStateTemplatesMessageIsEmpty = false;
            emptyContainerVisibility = 0;
        }
        // Nonzero exactly when stateDirtyFlags was, since every bit added above is higher than 7.
        long bindDirtyFlags = dirtyFlags & 7L;
        if (bindDirtyFlags != 0L) {
            // Truth table with templates present: message "" shows refreshLayout only; any other
            // message shows emptyContainer only.
            if (!fragmentStateTemplatesIsEmpty) {
                fragmentStateTemplatesMessageIsEmpty = false;
            }
            // With no templates, refreshLayout stays GONE. Message "" shows titleContainer; any
            // other message shows emptyContainer.
            if (fragmentStateTemplatesIsEmpty) {
                fragmentStateHasTemplatesMessage = true;
            }
            if (bindDirtyFlags != 0L) {
                dirtyFlags |= fragmentStateTemplatesMessageIsEmpty ? 1024L : 512L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateHasTemplatesMessage ? 256L : 128L;
            }
            // Example: an empty list with message "" keeps messageIsEmpty true, giving VISIBLE; a
            // non-empty or null list forced it to false above, giving GONE.
            titleContainerVisibility = fragmentStateTemplatesMessageIsEmpty ? View.VISIBLE : View.GONE;
            // hasTemplatesMessage is false only when the list is non-empty or null and the message
            // is "", so a null list with message "" also shows refreshLayout.
            if (!fragmentStateHasTemplatesMessage) {
                refreshLayoutVisibility = View.VISIBLE;
            }
        } else {
            // Never applied, because the writes below run under the same 7 mask.
            refreshLayoutVisibility = 0;
        }
        // Writes the message as it is, so a state with a null message, or no state at all, sets
        // titleView's text to null.
        if ((dirtyFlags & 7L) != 0L) {
            this.titleContainer.setVisibility(titleContainerVisibility);
            this.emptyContainer.setVisibility(emptyContainerVisibility);
            TextViewBindingAdapter.setText(this.titleView, fragmentStateTemplatesMessage);
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
    }
}
