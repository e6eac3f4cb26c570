/*
 * Abstract binding base for a layout that holds an auto-fit texture view, a progress bar and a
 * status text view. It also keeps a protected slot for the verifying camera fragment that layout
 * expressions read. A concrete subclass supplies the views and implements setCameraFragment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CameraFragmentBinding extends ViewDataBinding {

    public final blog.selmetec.android.common.camera.AutoFitTextureView textureView;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView statusText;
    protected blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment cameraFragment;

    /**
     * The first three arguments go to ViewDataBinding, and the views are stored as given, with no
     * null checks.
     */
    protected CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , blog.selmetec.android.common.camera.AutoFitTextureView textureView
        , android.widget.ProgressBar progressBar
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textureView = textureView;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }
    public abstract void setCameraFragment(blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment CameraFragment);
}
