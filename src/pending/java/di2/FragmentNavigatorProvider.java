package di2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.navigation.ProjectActions;

public abstract class FragmentNavigatorProvider implements mf.c_2 {
  /**
   * Builds ProjectActions from both the fragment and the context, then passes the result through
   * mf.b_2.c.
   */
  public static ProjectActions provideNavigator(NavigationModule module, Fragment fragment,
      Context context) {
    return (ProjectActions) mf.b_2.c(module.provideFragmentNavigator(fragment, context));
  }
}
