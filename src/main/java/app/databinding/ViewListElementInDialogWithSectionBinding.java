/*
 * Holds the views of one dialog list row with a section: container, leading icon, progress bar,
 * radio button, check icon, title and subtitle. It declares no variable or setter, so code using
 * it sets each view's state directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewListElementInDialogWithSectionBinding extends ViewDataBinding {

    // views
    public final LinearLayout container;
    public final AppCompatImageView icon;
    public final ProgressBar progressBar;
    public final AppCompatRadioButton radioButton;
    public final AppCompatImageView checkIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    protected ViewListElementInDialogWithSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, AppCompatImageView icon, ProgressBar progressBar, AppCompatRadioButton radioButton, AppCompatImageView checkIcon, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        // Stores each view exactly as passed, by position, so the argument order must match the
        // fields they fill.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.progressBar = progressBar;
        this.radioButton = radioButton;
        this.checkIcon = checkIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
