/*
 * Binds the project settings screen to the fragment's view state. Each pass follows the chain from
 * fragment to state holder, observable state and ProjectSettingsFullViewState, then writes the
 * project's configuration text, the music text and the project name into three text views.
 * setFragment sets bit 0x2, a change of the observed state field sets 0x1, and invalidateAll sets
 * 0x4; executeBindings takes and clears all three together. Bits 0x8 and 0x10 exist only in a
 * pass's local copy and record whether the music is empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.injection.AppResources;
import app.lifecycle.BaseFragment;
import app.projectsettings.ProjectSettingsFullViewState;
import blog.selmetec.android.features.main.projects.projectsettings.ProjectSettingsFragment;
import blog.selmetec.data.cdm.asset.Music;
import blog.selmetec.data.cdm.project.Configuration;
import blog.selmetec.data.cdm.project.Project;

import com.google.android.material.textview.MaterialTextView;

public class ProjectSettingsFragmentBinding extends ProjectSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Places the nine views found by id into slots 4 to 12 of the bindings array that the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.settingsTitle, 4);
        sViewsWithIds.put(AppResources.ViewIds.settingsContent, 5);
        sViewsWithIds.put(AppResources.ViewIds.settingsSubtitle, 6);
        sViewsWithIds.put(AppResources.ViewIds.primaryRowLayout, 7);
        sViewsWithIds.put(AppResources.ViewIds.primaryRowText, 8);
        sViewsWithIds.put(AppResources.ViewIds.secondaryRowLayout, 9);
        sViewsWithIds.put(AppResources.ViewIds.secondaryRowText, 10);
        sViewsWithIds.put(AppResources.ViewIds.footerRowLayout, 11);
        sViewsWithIds.put(AppResources.ViewIds.footerRowText, 12);
    }

    @NonNull
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public ProjectSettingsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Collects 13 views into an array indexed by slot, for the private constructor to cast.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ProjectSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives every slot except 0 as typed views; 1 is the count of observable
        // slots, matching slot 0 in updateRegistration.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[11]
                , (MaterialTextView) bindings[12]
                , (MaterialTextView) bindings[4]
                , (RelativeLayout) bindings[9]
                , (MaterialTextView) bindings[10]
                , (RelativeLayout) bindings[5]
                , (MaterialTextView) bindings[3]
                , (RelativeLayout) bindings[7]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[6]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.deleteText.setTag(null);
        this.archiveText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so before a fragment is attached all three texts are set to
        // null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial all-ones value, means a pass is still due.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ObservableField State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only field id 0 marks the state dirty; any other id returns false and
                    // triggers no rebind.
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable ProjectSettingsFragment Fragment) {
        // The fragment is stored before the bit and the rebind request, so the next pass reads it.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change made during the pass triggers
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseFragment Fragment = this.mFragment;
        ObservableField State = null;
        ProjectSettingsFullViewState StateGet = null;
        Music musicGetSelectedMusic = null;
        String stringProjectConfigurationToString = null;
        Project projectGetProject = null;
        String stringProjectGetName = null;
        boolean musicIsMusicEmpty = false;
        String stringMusicText = null;
        String musicGetName = null;
        long dv0 = (dirtyFlags & 0x7L);
        if (dv0 != 0) {
            // Each link of the chain (fragment, state holder, state field, view state) may be
            // null; a null link leaves the values below null or false.
            BaseFragment.StateHolder StateHolder = (Fragment != null) ? Fragment.getStateHolder() : null;
            State = (StateHolder != null) ? StateHolder.getState() : null;
            // Moves the slot 0 observation to the current state field, so replacing the state
            // value triggers onChangeState.
            updateRegistration(0, State);
            StateGet = (State != null) ? (ProjectSettingsFullViewState) State.get() : null;
            projectGetProject = (StateGet != null) ? StateGet.getProject() : null;
            musicIsMusicEmpty = (StateGet != null) ? StateGet.isMusicEmpty() : false;
            if (dv0 != 0) {
                // Local-only bit: 0x8 is set when the music is not empty, and it gates the lookup
                // of the selected music below.
                dirtyFlags |= musicIsMusicEmpty ? 0x10 : 0x8;
            }
            Project project = projectGetProject;
            Configuration projectConfiguration = (project != null) ? project.getConfiguration() : null;
            stringProjectGetName = (project != null) ? project.getName() : null;
            stringProjectConfigurationToString = (projectConfiguration != null) ? projectConfiguration.toString() : null;
        }
        // The selected music is looked up only when the music is not empty; when StateGet is null
        // the empty flag is false, the bit is set anyway, and the lookup yields a null name.
        if ((dirtyFlags & 0x8L) != 0) {
            musicGetSelectedMusic = (StateGet != null) ? StateGet.getSelectedMusic() : null;
            musicGetName = (musicGetSelectedMusic != null) ? musicGetSelectedMusic.getName() : null;
        }
        if ((dv0 != 0)) {
            // Empty music shows the no_music_selected string; otherwise the selected music's name
            // is shown, which may be null.
            stringMusicText = musicIsMusicEmpty
                    ? this.archiveText
                    .getResources().getString(AppResources.StringIds.no_music_selected)
                    : musicGetName;
        }
        if (dv0 != 0) {
            // The configuration's toString goes to deleteText, the music text to archiveText and
            // the project name to statusText, all in the same pass.
            TextViewBindingAdapter.setText(this.deleteText, stringProjectConfigurationToString);
            TextViewBindingAdapter.setText(this.archiveText, stringMusicText);
            TextViewBindingAdapter.setText(this.statusText, stringProjectGetName);
        }
    }

}
