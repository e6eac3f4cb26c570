/*
 * Declares the single hook that supplies dependencies to a MainFragment.
 */
package app.main.nav;

import blog.selmetec.android.features.main.MainFragment;

public interface MainFragmentInjector {
    void inject(MainFragment injectable);
}
