/*
 * Declares the single hook that supplies dependencies to a DisclaimerDialogFragment.
 */
package app.disclaimer2;

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment;

public interface DisclaimerDialogFragmentInjector {
    void inject(DisclaimerDialogFragment injectable);
}
