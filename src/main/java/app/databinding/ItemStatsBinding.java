/*
 * Holds an icon and three text views of a stats list item, set once by the constructor, and the
 * collaborator view holder that a subclass binds to them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.collaborators.CollaboratorViewHolder;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemStatsBinding extends ViewDataBinding {

    public final MaterialTextView firstText;
    public final AppCompatImageView iconImage;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    /**
     * Written only through subclass implementations of setViewModel.
     */
    protected CollaboratorViewHolder viewModel;

    /**
     * The three text views share a type, so argument order alone decides which is first, second
     * and third.
     */
    protected ItemStatsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, MaterialTextView firstText, MaterialTextView secondText, MaterialTextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setViewModel(CollaboratorViewHolder viewModel);
}
