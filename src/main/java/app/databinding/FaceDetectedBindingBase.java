/*
 * Holds the views of a face-detected screen for a data binding layout. The two text views come
 * from the subclass constructor, while the consent and cancel views are looked up in the root by
 * ID. setFragment is abstract, and mFragment is left for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.main.projects.camera.facedetected.FaceDetectedFragment;

public abstract class FaceDetectedBindingBase extends ViewDataBinding {

    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    // The consent and cancel buttons FaceDetectedFragment listens to
    public final View recordConsent;
    public final View cancel;
    protected FaceDetectedFragment mFragment;

    protected FaceDetectedBindingBase(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView primaryText
        , AppCompatTextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        // findViewById returns null when the layout has no view with that ID, so either of these
        // fields can be null.
        this.recordConsent = root.findViewById(blog.selmetec.android.R.id.recordConsent);
        this.cancel = root.findViewById(blog.selmetec.android.R.id.cancel);
    }
    public abstract void setFragment(FaceDetectedFragment Fragment);

}
