/*
 * Abstract binding for the background-image screen. It exposes that screen's views as final fields
 * and leaves storing and applying the fragment variable to a concrete subclass through
 * setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BackgroundImageFragmentBinding extends ViewDataBinding
{
    @NonNull
    public final com.google.android.material.button.MaterialButton addButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText descriptionInput;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView countText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * Null until a subclass assigns it; nothing in this type writes it.
     */
    protected blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment mFragment;

    /**
     * Arguments are positional. emptyLayout and contentLayout share a type, and a
     * TextInputEditText is itself an AppCompatEditText. Swapping either pair still compiles but
     * wires the wrong view.
     */
    protected BackgroundImageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton addButton
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatEditText nameInput
            , com.google.android.material.textfield.TextInputEditText descriptionInput
            , android.widget.RelativeLayout headerLayout
            , android.widget.LinearLayout emptyLayout
            , com.google.android.material.textview.MaterialTextView countText
            , android.widget.LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.headerLayout = headerLayout;
        this.emptyLayout = emptyLayout;
        this.countText = countText;
        this.contentLayout = contentLayout;
    }
    /**
     * Abstract, so each concrete binding decides how the fragment is stored and applied; the
     * annotation allows null.
     */
    public abstract void setFragment(@Nullable blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment Fragment);

}
