/*
 * Abstract binding that exposes a selectable list row's container, thumbnail, progress bar, label
 * and radio button, with no bound variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBaseBinding extends ViewDataBinding
{
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton selectButton;

    /**
     * Parameter order differs from field order: selectButton comes before label here. Callers must
     * follow this signature, not the field list.
     */
    protected SelectableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout container
            , androidx.appcompat.widget.AppCompatImageView thumbnail
            , android.widget.ProgressBar progressBar
            , androidx.appcompat.widget.AppCompatRadioButton selectButton
            , androidx.appcompat.widget.AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.selectButton = selectButton;
        this.label = label;
    }

}
