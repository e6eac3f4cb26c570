/*
 * Assigns the given DisclaimerPresenter directly to the fragment's presenter field.
 */
package app.disclaimer2;

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment;

public abstract class DisclaimerDialogFragmentFieldInjector {
    public static void injectPresenter(DisclaimerDialogFragment instance, DisclaimerPresenter value) {
        instance.presenter = value;
    }
}
