/*
 * Declares the single hook that supplies dependencies to a LutFragment.
 */
package app.lut;

import blog.selmetec.android.features.main.projects.fenvotra.lut.LutFragment;

public interface LutFragmentInjector {
    void inject(LutFragment injectable);
}
