package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.consent.adapter.ConsentViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;

/**
 * Base for layouts with two image views and a SelmetecImageView, bound to a ConsentViewHolder.
 * Subclasses pass the views in and implement setViewModel.
 */
public abstract class StoryImageBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final AppCompatImageView secondaryImageView;

    public final SelmetecImageView photoView;

    /**
     * Subclasses assign this in setViewModel and read it back in their binding pass.
     */
    protected ConsentViewHolder ViewModel;

    protected StoryImageBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatImageView imageView, final AppCompatImageView secondaryImageView, final SelmetecImageView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.photoView = photoView;
    }

    public abstract void setViewModel(final ConsentViewHolder viewModel);
}
