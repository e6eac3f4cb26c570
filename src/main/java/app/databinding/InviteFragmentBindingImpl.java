/*
 * Binds the invite screen to the state held by the fragment's state holder: email and instruction
 * text, avatar visibility, a loading indicator and whether the send button is enabled. setFragment
 * and state changes set dirty bits and request a rebind. executeBindings copies and clears the
 * bits, follows fragment to state holder to observable state, registers that observable as local
 * field 0, and writes all five view properties on every pass. With no fragment, holder or state,
 * each value falls back to its default: empty text, hidden avatar and indicator, and a disabled
 * button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.injection.ViewIds;
import app.invite.InviteViewState;
import app.lifecycle.BaseFragment;

import blog.selmetec.android.features.main.projects.collaboration.invite.InviteFragment;

public class InviteFragmentBindingImpl extends InviteFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // title and description take slots 6 and 7 and are passed to the base class with no
        // binding expression.
        idIndexMap.put(ViewIds.title, 6);
        idIndexMap.put(ViewIds.description, 7);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ProgressBar progressBar;

    // bit 0: observed state, bit 1: fragment, bit 2: full rebind
    private long dirtyFlags = -1L;

    public InviteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 scroll view, 1 progress bar, 2 avatar, 3 email, 4 message, 5 send button,
        // 6 title, 7 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, idIndexMap));
    }

    private InviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the state observable handled in onFieldChange.
        super(bindingComponent, root, 1
        , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
        this.emailInput.setTag(null);
        this.avatarImage.setTag(null);
        this.messageInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, which still passes every 0x7 test, so the whole screen is
                // rebound.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the state observable, triggers rebinds; other ids return
                // false.
                return onStateChange((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStateChange(androidx.databinding.ObservableField State, int fieldId) {
        // Field id 0 means the whole state was replaced; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setFragment(@Nullable InviteFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners are notified before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock keeps changes made during the pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewAvatarImageVISIBLEViewAvatarImageGONE = 0;
        String stateEmailInput = null;
        String stateInstructions = null;
        int stateIsLoadingViewProgressBarVISIBLEViewProgressBarGONE = 0;
        // Typed as BaseFragment because the state holder comes from the base class.
        BaseFragment fragment = this.fragment;
        boolean stateIsLoading = false;
        boolean stateEnableNext = false;
        boolean stateShowImage = false;
        InviteViewState stateXInviteViewStategetState = null;

        if ((dirtyFlags & 0x7L) != 0) {
                BaseFragment.StateHolder stateHolder = null;
                androidx.databinding.ObservableField state = null;

                if (fragment != null) {
                    stateHolder = fragment.getStateHolder();
                }
                if (stateHolder != null) {
                    state = stateHolder.getState();
                }
                // Registering every pass moves the listener to whatever observable the holder now
                // returns, or drops it when there is none.
                updateRegistration(0, state);
                if (state != null) {
                    // The observable's value is expected to be an InviteViewState.
                    stateXInviteViewStategetState = (InviteViewState) state.get();
                }

                if (stateXInviteViewStategetState != null) {
                    stateEmailInput = stateXInviteViewStategetState.getEmailInput();
                    stateInstructions = stateXInviteViewStategetState.getInstructions();
                    stateEnableNext = stateXInviteViewStategetState.getEnableNext();
                    stateShowImage = stateXInviteViewStategetState.getShowImage();
                    stateIsLoading = stateXInviteViewStategetState.getLoading();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(stateShowImage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(stateIsLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Each flag maps straight to visibility: true gives VISIBLE and false, including the
            // missing-state default, gives GONE.
            viewAvatarImageVISIBLEViewAvatarImageGONE = stateShowImage ? View.VISIBLE : View.GONE;
            stateIsLoadingViewProgressBarVISIBLEViewProgressBarGONE = stateIsLoading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The text adapter skips the write when the text is unchanged, so rebinds caused by
            // other state do not rewrite the email field while it is being edited.
            TextViewBindingAdapter.setText(this.emailInput, stateEmailInput);
            this.avatarImage.setVisibility(viewAvatarImageVISIBLEViewAvatarImageGONE);
            // The message input shows the state's instructions.
            TextViewBindingAdapter.setText(this.messageInput, stateInstructions);
            this.progressBar.setVisibility(stateIsLoadingViewProgressBarVISIBLEViewProgressBarGONE);
            // A missing state leaves stateEnableNext false, so the send button is disabled until a
            // state says otherwise.
            this.sendButton.setEnabled(stateEnableNext);
        }
    }
}
