/*
 * Declares the bindings base for the project settings screen. It holds references to four
 * clickable rows (name, visibility, delete and export) with their text views, plus the slug,
 * archive, status and last-edited texts, and the ProjectSettingsFragment that a subclass sets
 * through setFragment. The constructor copies each view straight into its final field, so callers
 * reach them directly on the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.main.projects.projectsettings.ProjectSettingsFragment;

import com.google.android.material.textview.MaterialTextView;

public abstract class ProjectSettingsBinding extends ViewDataBinding {

    public final RelativeLayout nameRow;

    public final MaterialTextView nameText;

    public final MaterialTextView slugText;

    public final RelativeLayout visibilityRow;

    public final MaterialTextView visibilityText;

    public final RelativeLayout deleteRow;

    public final MaterialTextView deleteText;

    public final RelativeLayout exportRow;

    public final MaterialTextView exportText;

    public final MaterialTextView archiveText;

    public final MaterialTextView statusText;

    public final MaterialTextView lastEditedText;

    /**
     * Left for a subclass to fill through setFragment. This class never reads it.
     */
    protected ProjectSettingsFragment mFragment;

    /**
     * Twelve views arrive positionally. Two parameters of the same type that are swapped in a
     * subclass call would compile and silently bind the wrong view.
     */
    protected ProjectSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout nameRow, MaterialTextView nameText,
                                     MaterialTextView slugText, RelativeLayout visibilityRow,
                                     MaterialTextView visibilityText, RelativeLayout deleteRow,
                                     MaterialTextView deleteText, RelativeLayout exportRow,
                                     MaterialTextView exportText, MaterialTextView archiveText,
                                     MaterialTextView statusText, MaterialTextView lastEditedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameRow = nameRow;
        this.nameText = nameText;
        this.slugText = slugText;
        this.visibilityRow = visibilityRow;
        this.visibilityText = visibilityText;
        this.deleteRow = deleteRow;
        this.deleteText = deleteText;
        this.exportRow = exportRow;
        this.exportText = exportText;
        this.archiveText = archiveText;
        this.statusText = statusText;
        this.lastEditedText = lastEditedText;
    }

    public abstract void setFragment(ProjectSettingsFragment fragment);

}
