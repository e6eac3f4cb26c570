/*
 * Static helpers that write a presenter and a collaborator adapter straight into a UsersFragment's
 * fields; each call replaces whatever the field held.
 */
package app.collaboration;

import blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment;

import app.collaborators.CollaboratorAdapter;

public abstract class UsersFragmentBinder {

  public static void bindViewModel(UsersFragment fragment, CollaborationPresenter viewModel) {
    fragment.presenter = viewModel;
  }

  public static void bindAdapter(UsersFragment fragment, CollaboratorAdapter adapter) {
    fragment.userAdapter = adapter;
  }

}
