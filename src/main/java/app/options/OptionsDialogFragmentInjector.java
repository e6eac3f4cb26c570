/*
 * A static setter writes the OptionsPresenter directly into the OptionsDialogFragment's presenter
 * field.
 */
package app.options;

import blog.selmetec.android.features.options.OptionsDialogFragment;

public abstract class OptionsDialogFragmentInjector {

    public static void setPresenter(OptionsDialogFragment fragment, OptionsPresenter presenter) {
        fragment.presenter = presenter;
    }

}
