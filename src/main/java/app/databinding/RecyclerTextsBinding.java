/*
 * Holds a recycler view, a layout and two text views. It declares no variable and no setter, so it
 * only gives access to views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final LinearLayout layout;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    /**
     * textOne and textTwo share a type and are told apart only by their argument position.
     */
    protected RecyclerTextsBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final RecyclerView recyclerView,
            final LinearLayout layout,
            final AppCompatTextView textOne,
            final AppCompatTextView textTwo)
    {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
