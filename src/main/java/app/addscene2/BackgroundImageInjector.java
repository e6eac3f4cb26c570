/*
 * Declares one method that fills a BackgroundImageFragment's injected fields.
 */
package app.addscene2;

import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment;

public interface BackgroundImageInjector {
    void inject(BackgroundImageFragment instance);
}
