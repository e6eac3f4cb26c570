/*
 * Holds the views of a recovery screen as public final fields: an action button, a list, tabs, a
 * text input, header, right-hand and footer layouts, and a message text. The RecoveryFragment
 * passed to the abstract setFragment is kept in mFragment for the concrete binding to use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecoveryBinding extends ViewDataBinding {
    // fields
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.google.android.material.textfield.TextInputEditText inputText;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.RelativeLayout rightLayout;
    public final com.google.android.material.textview.MaterialTextView messageText;
    public final android.widget.LinearLayout footerLayout;
    // values
    protected blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryFragment mFragment;

    protected RecoveryBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , com.google.android.material.button.MaterialButton actionButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.google.android.material.textfield.TextInputEditText inputText
        , android.widget.LinearLayout headerLayout
        , android.widget.RelativeLayout rightLayout
        , com.google.android.material.textview.MaterialTextView messageText
        , android.widget.LinearLayout footerLayout
    ) {
        // Each view is stored as given, and localFieldCount is passed on to the base class, which
        // sizes its table of observed fields from it.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.inputText = inputText;
        this.headerLayout = headerLayout;
        this.rightLayout = rightLayout;
        this.messageText = messageText;
        this.footerLayout = footerLayout;
    }
    /**
     * mFragment stays null until a concrete binding's setFragment stores a fragment in it.
     */
    public abstract void setFragment(blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryFragment Fragment);

}
