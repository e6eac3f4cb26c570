/*
 * Assigns the given presenter straight to the preview fragment's presenter field, replacing any
 * earlier value; a null presenter is stored as it is.
 */
package app.preview2;

import blog.selmetec.android.features.main.projects.logo.preview.PreviewFullScreenFragment;

public abstract class FragmentInjector {
    public static void injectFactory(PreviewFullScreenFragment previewFullScreenFragment, PreviewFullScreenPresenter previewFullScreenPresenter) {
        previewFullScreenFragment.presenter = previewFullScreenPresenter;
    }
}
