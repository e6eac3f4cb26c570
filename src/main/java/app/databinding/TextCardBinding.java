/*
 * Binding for a card holding a title text. It keeps the scene video holder that a concrete
 * subclass binds through setViewModel().
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.scene2.SceneVideoViewHolder;

public abstract class TextCardBinding extends ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final AppCompatTextView titleText;

    /**
     * Null until setViewModel() is called.
     */
    protected SceneVideoViewHolder viewModel;

protected TextCardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
    
        this.titleText = titleText;
        this.cardView = cardView;
    }

/**
 * The concrete subclass stores the holder and refreshes its bindings.
 */
public abstract void setViewModel(SceneVideoViewHolder viewModel);
}
