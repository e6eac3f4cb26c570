/*
 * Holds the views of an edit dialog: title and subtitle texts, editor and preview layouts, a
 * custom scroll view, an animation view and an image view, all passed into the constructor. It
 * also holds save and cancel views that the constructor looks up itself. The fragment passed to
 * the abstract setDialogFragment is kept in mDialogFragment for the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TeldeDexEditBinding extends ViewDataBinding {
    // fields
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout editorLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout previewLayout;
    public final blog.selmetec.android.ui.common.scroll.TeldeDexEditScrollView scrollView;
    public final blog.selmetec.android.common.lottie.SelmetecLottieAnimationView lottieView;
    public final android.widget.TextView subtitleText;
    public final blog.selmetec.android.common.image.SelmetecImageView imageView;
    // values
    // The dialog's save and cancel buttons; the layout holds them by id.
    public final android.view.View save;
    public final android.view.View cancel;
    /**
     * Null until setDialogFragment stores a fragment.
     */
    protected blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment mDialogFragment;

    protected TeldeDexEditBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout editorLayout
        , androidx.constraintlayout.widget.ConstraintLayout previewLayout
        , blog.selmetec.android.ui.common.scroll.TeldeDexEditScrollView scrollView
        , blog.selmetec.android.common.lottie.SelmetecLottieAnimationView lottieView
        , android.widget.TextView subtitleText
        , blog.selmetec.android.common.image.SelmetecImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.editorLayout = editorLayout;
        this.previewLayout = previewLayout;
        this.scrollView = scrollView;
        this.lottieView = lottieView;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        // Unlike the other fields, these are found with root.findViewById using
        // blog.selmetec.android.R ids, so each is null when the root's tree holds no view with
        // that id.
        this.save = root.findViewById(blog.selmetec.android.R.id.save);
        this.cancel = root.findViewById(blog.selmetec.android.R.id.cancel);
    }
    public abstract void setDialogFragment(blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment DialogFragment);

}
