/*
 * Declares a single inject method that receives an OptionsDialogFragment.
 */
package app.options;

import blog.selmetec.android.features.options.OptionsDialogFragment;

public interface OptionsDialogFragmentComponent {
    void inject(OptionsDialogFragment fragment);
}
