/*
 * Wires collaborators into a NewProjectDialogFragment by assigning its fields. bindSubject sets
 * the fragment result subject and bindState sets the presenter, so each wiring step can be done on
 * its own.
 */
package app.newproject;

import blog.selmetec.android.features.main.projects.dialog.NewProjectDialogFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class NewProjectDialogBinder {

    public static void bindSubject(NewProjectDialogFragment view, PublishSubject subject) {
        view.fragmentResult = subject;
    }

    public static void bindState(NewProjectDialogFragment view, NewProjectPresenter presenter) {
        view.presenter = presenter;
    }
}
