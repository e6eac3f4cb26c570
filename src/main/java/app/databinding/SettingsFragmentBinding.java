/*
 * Binds a settings layout to its fragment's observable view state, driving the loading indicator,
 * back button, three switches, the email title and the version text. Three events mark the binding
 * dirty and lead to a rebind: setFragment sets bit 1, a change in the observed state field sets
 * bit 0, and invalidateAll sets bit 2. executeBindings snapshots and clears the bits, reads
 * fragment, state holder, state and user, and then writes all bound views together. mDirtyFlags is
 * touched only inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import blog.selmetec.android.features.main.settings.SettingsFragment;
import blog.selmetec.data.cdm.User;
import app.lifecycle.BaseFragment;
import app.main.SettingsFullViewState;
import app.injection.StringIds2;
import app.injection.ViewIds;

public class SettingsFragmentBinding extends SettingsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 17 are found by view id, with the icon using the platform id
        // android.R.id.icon, and slots 0 to 7 are found through binding tags.
        sViewsWithIds.put(android.R.id.icon, 8);
        sViewsWithIds.put(ViewIds.settingsHeader, 9);
        sViewsWithIds.put(ViewIds.accountLabel, 10);
        sViewsWithIds.put(ViewIds.emailLabel, 11);
        sViewsWithIds.put(ViewIds.automaticUploadLabel, 12);
        sViewsWithIds.put(ViewIds.mobileDataLabel, 13);
        sViewsWithIds.put(ViewIds.notificationsLabel, 14);
        sViewsWithIds.put(ViewIds.footerLayout, 15);
        sViewsWithIds.put(ViewIds.versionLabel, 16);
        sViewsWithIds.put(ViewIds.footerButton, 17);
    }
    private final android.widget.ScrollView scrollView;
    private final android.widget.ProgressBar progressBar;

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots hold the eight tagged views and the ten views matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the state field is observed.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.Button) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        this.backButton.setTag(null);
        // The scroll view root and the progress bar are kept privately, and the progress bar's
        // visibility is bound below.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.autoplaySwitch.setTag(null);
        this.pushNotifsSwitch.setTag(null);
        this.darkModeSwitch.setTag(null);
        this.titleText.setTag(null);
        this.versionText.setTag(null);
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
            // Slot 0 is the state ObservableField registered in executeBindings, and any other
            // slot reports no change.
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
    public void setFragment(SettingsFragment fragment) {
        this.mFragment = fragment;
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
        BaseFragment fragment = this.mFragment;
        String userEmailText = null;
        boolean androidUserEmailValueIsEmpty = false;
        String androidVersionValue;
        int progressBarVisibility;
        int backButtonVisibility;
        boolean enableAutomaticUpload;
        boolean enablePushNotifications;
        String androidUserEmailValue;
        boolean enableUploadOverMobileData;

        if ((dirtyFlags & 0x7L) != 0) {
            BaseFragment.StateHolder fragmentViewModel = null;
            if (fragment != null) {
                fragmentViewModel = fragment.getStateHolder();
            }
            ObservableField state = null;
            if (fragmentViewModel != null) {
                // read fragment.state
                state = fragmentViewModel.getState();
            }
            // Swaps the watched object in slot 0, so a replaced state holder stops triggering
            // rebinds.
            updateRegistration(0, state);

            SettingsFullViewState stateGetModel = null;
            if (state != null) {
                // read state.get()
                stateGetModel = (SettingsFullViewState) state.get();
            }

            String androidVersionValueResourcesGetStringStateVersion = null;
            boolean stateIsLoading = false;
            User stateGetModelGetUser = null;
            // With no state, the version stays null, loading is false and the user is null, so the
            // back button shows and the progress bar hides.
            if (stateGetModel != null) {
                // read state.get().version
                androidVersionValueResourcesGetStringStateVersion = stateGetModel.getVersion();
                // read state.get().isLoading
                stateIsLoading = stateGetModel.getLoading();
                // read state.get().user
                stateGetModelGetUser = stateGetModel.getUser();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(stateIsLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }

            // The version is passed as the format argument of the versionFormat string resource,
            // resolved through the version text's resources.
            androidVersionValue = this.versionText.getResources().getString(StringIds2.versionFormat, androidVersionValueResourcesGetStringStateVersion);
            // the back button hides and the progress bar shows while loading
            backButtonVisibility = stateIsLoading ? View.GONE : View.VISIBLE;
            // Exactly one of the two views shows.
            progressBarVisibility = stateIsLoading ? View.VISIBLE : View.GONE;

            // With no user, every switch is bound unchecked and the email is null.
            if (stateGetModelGetUser != null) {
                enableAutomaticUpload = stateGetModelGetUser.getEnableAutomaticUpload();
                enablePushNotifications = stateGetModelGetUser.getEnablePushNotifications();
                androidUserEmailValue = stateGetModelGetUser.getEmail();
                enableUploadOverMobileData = stateGetModelGetUser.getEnableUploadOverMobileData();
            } else {
                androidUserEmailValue = null;
                enableUploadOverMobileData = false;
                enableAutomaticUpload = false;
                enablePushNotifications = false;
            }

            // A null email counts as not empty, so the title later receives null rather than the
            // placeholder.
            if (androidUserEmailValue != null) {
                // read state.get().user.email.isEmpty()
                androidUserEmailValueIsEmpty = androidUserEmailValue.isEmpty();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidUserEmailValueIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            androidVersionValue = null;
            androidUserEmailValue = null;
            enableUploadOverMobileData = false;
            progressBarVisibility = 0;
            enableAutomaticUpload = false;
            backButtonVisibility = 0;
            enablePushNotifications = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an empty email shows the emptyPlaceholder string, and any other email is
            // shown as it is.
            userEmailText = androidUserEmailValueIsEmpty ? this.titleText.getResources().getString(StringIds2.emptyPlaceholder) : androidUserEmailValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            // Each switch is set from one of the user's three boolean settings, through the
            // library's CompoundButton adapter.
            CompoundButtonBindingAdapter.setChecked(this.autoplaySwitch, enableAutomaticUpload);
            CompoundButtonBindingAdapter.setChecked(this.pushNotifsSwitch, enableUploadOverMobileData);
            CompoundButtonBindingAdapter.setChecked(this.darkModeSwitch, enablePushNotifications);
            TextViewBindingAdapter.setText(this.titleText, userEmailText);
            // The formatted version string is written to the version text.
            TextViewBindingAdapter.setText(this.versionText, androidVersionValue);
        }
    }
    // bit 0: state changed, bit 1: fragment changed, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
