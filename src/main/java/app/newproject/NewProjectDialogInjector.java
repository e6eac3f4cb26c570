/*
 * A single hook for injecting dependencies into the new-project dialog fragment.
 */
package app.newproject;

import blog.selmetec.android.features.main.projects.dialog.NewProjectDialogFragment;

public interface NewProjectDialogInjector {

    void inject(NewProjectDialogFragment fragment);
}
