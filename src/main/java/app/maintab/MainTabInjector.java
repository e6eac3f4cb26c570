/*
 * Contract with a single method that receives a MainTabFragment for injection.
 */
package app.maintab;

import blog.selmetec.android.features.main.maintab.MainTabFragment;

public interface MainTabInjector {
    void injectFragment(MainTabFragment mainTabFragment);
}
