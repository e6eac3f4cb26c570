/*
 * Binding for a bottom sheet with a list, a done button, an icon, a message and layout containers.
 * It stores each supplied view and the dialog fragment that a concrete subclass receives through
 * setFragment().
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.openercloser.OpenerCloserBottomsheetDialogFragment;

import com.google.android.material.button.MaterialButton;

public abstract class OpenerCloserSheetBinding extends ViewDataBinding {
    // views
    public final androidx.recyclerview.widget.RecyclerView closerList;
    public final com.google.android.material.button.MaterialButton doneButton;
    public final android.widget.RelativeLayout actionsLayout;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final android.widget.TextView messageText;
    public final android.widget.LinearLayout footerLayout;

    /**
     * Stays null until setFragment() is called. The subclass reads it when binding.
     */
    protected blog.selmetec.android.features.main.projects.openercloser.OpenerCloserBottomsheetDialogFragment bottomSheetFragment;

/**
 * The argument order differs from the field order. The subclass must pass views in exactly this
 * sequence, because the casts are not checked until run time.
 */
protected OpenerCloserSheetBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton doneButton, AppCompatImageView iconImage, RecyclerView closerList, RelativeLayout actionsLayout, LinearLayout footerLayout, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
    
        this.doneButton = doneButton;
        this.iconImage = iconImage;
        this.closerList = closerList;
        this.actionsLayout = actionsLayout;
        this.footerLayout = footerLayout;
        this.messageText = messageText;
    }

/**
 * The concrete subclass stores the fragment and decides what to rebind.
 */
public abstract void setFragment(OpenerCloserBottomsheetDialogFragment bottomSheetFragment);
}
