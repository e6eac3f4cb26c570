/*
 * Binding for a scene selection screen with a title, subtitle, list and confirm button. It keeps
 * the fragment that a concrete subclass binds through setFragment().
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.collaboration.sceneselect.SceneSelectFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class SceneSelectFragmentBinding extends ViewDataBinding {
    // views
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public final androidx.recyclerview.widget.RecyclerView sceneList;
    public final com.google.android.material.textview.MaterialTextView titleText;

    /**
     * Null until setFragment() is called. Subclass bindings read it.
     */
    protected blog.selmetec.android.features.main.projects.collaboration.sceneselect.SceneSelectFragment fragment;

/**
 * The two MaterialTextView arguments come first, title then subtitle. Swapping them would compile
 * silently.
 */
protected SceneSelectFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView titleText, MaterialTextView subtitleText, MaterialButton confirmButton, RecyclerView sceneList) {
        super(bindingComponent, root, localFieldCount);
    
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.confirmButton = confirmButton;
        this.sceneList = sceneList;
    }

/**
 * The concrete subclass stores the fragment and refreshes its bindings.
 */
public abstract void setFragment(SceneSelectFragment fragment);
}
