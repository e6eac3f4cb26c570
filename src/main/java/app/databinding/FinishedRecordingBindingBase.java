/*
 * Abstract base for a finished-recording dialog binding. It holds three text views that a subclass
 * passes in, plus preview, save and retry views the constructor looks up in the root by resource
 * id. It also keeps the dialog fragment that subclasses receive through setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingDialogFragment;

public abstract class FinishedRecordingBindingBase extends ViewDataBinding  {

    /**
     * Filled only by a subclass's setFragment, and null until then.
     */
    @Nullable
    protected FinishedRecordingDialogFragment fragment;

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView actionText;
    // The preview, save and retry buttons FinishedRecordingDialogFragment listens to
    public final View preview;
    public final View save;
    public final View retry;

    protected FinishedRecordingBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView actionText
    ) {
        // The local field count tells the base class how many observables the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        // findViewById searches the root's tree and returns null when no view has the id, so these
        // three fields, unlike the @NonNull text views, can be null.
        this.preview = _root.findViewById(blog.selmetec.android.R.id.preview);
        this.save = _root.findViewById(blog.selmetec.android.R.id.save);
        this.retry = _root.findViewById(blog.selmetec.android.R.id.retry);
    }
    public abstract void setFragment(@Nullable FinishedRecordingDialogFragment Fragment);
}
