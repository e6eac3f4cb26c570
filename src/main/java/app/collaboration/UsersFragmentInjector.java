/*
 * Single-method contract for injecting dependencies into a UsersFragment.
 */
package app.collaboration;

import blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment;

public interface UsersFragmentInjector {

  void inject(UsersFragment fragment);
}
