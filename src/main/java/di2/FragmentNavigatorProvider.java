package di2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.navigation.ProjectActions;

public abstract class FragmentNavigatorProvider implements dagger.internal.Provider {
  /**
   * Builds ProjectActions from both the fragment and the context, then passes the result through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ProjectActions provideNavigator(NavigationModule module, Fragment fragment,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFragmentNavigator(fragment, context));
  }
}
