/*
 * Declares the bindings base for the import media screen. It holds final references to the action
 * button, title and caption inputs, hint text, status icon, thumbnail, and the containers and
 * sections around them, together with the ImportMediaFragment that supplies state. The constructor
 * stores each view as given, and ImportMediaBindingImpl decides which inflated view fills which
 * parameter. setFragment is abstract, and the subclass uses it to schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImportMediaBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final AppCompatEditText titleInput;

    public final AppCompatTextView hintText;

    public final TextInputEditText captionInput;

    public final LinearLayout captionContainer;

    public final AppCompatImageView statusIcon;

    public final ConstraintLayout mediaContainer;

    public final LinearLayout trimSection;

    public final MaterialTextView titleText;

    public final SelmetecImageView thumbnail;

    public final LinearLayout footer;

    /**
     * Set through setFragment. Each rebind reads the fragment's state holder from it.
     */
    protected ImportMediaFragment mFragment;

    /**
     * The parameter order must match the casts in the subclass constructor, because each argument
     * is taken from a fixed slot of the bindings array, for example actionButton from slot 10 and
     * trimSection from slot 1.
     */
    protected ImportMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MaterialButton actionButton, AppCompatEditText titleInput,
                                 AppCompatTextView hintText, TextInputEditText captionInput,
                                 LinearLayout captionContainer, AppCompatImageView statusIcon,
                                 ConstraintLayout mediaContainer, LinearLayout trimSection,
                                 MaterialTextView titleText, SelmetecImageView thumbnail,
                                 LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleInput = titleInput;
        this.hintText = hintText;
        this.captionInput = captionInput;
        this.captionContainer = captionContainer;
        this.statusIcon = statusIcon;
        this.mediaContainer = mediaContainer;
        this.trimSection = trimSection;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.footer = footer;
    }

    public abstract void setFragment(ImportMediaFragment fragment);

}
