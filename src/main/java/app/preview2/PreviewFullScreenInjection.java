/*
 * Declares the single call that injects dependencies into a full-screen preview fragment.
 */
package app.preview2;

import blog.selmetec.android.features.main.projects.logo.preview.PreviewFullScreenFragment;

public interface PreviewFullScreenInjection {

    void inject( PreviewFullScreenFragment fragment);
}
