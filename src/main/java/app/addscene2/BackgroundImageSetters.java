/*
 * Static helpers that each write one field of a BackgroundImageFragment. injectPresenter sets
 * adapter, injectDependency sets presenter, and neither checks for null.
 */
package app.addscene2;

import app.background2.BackgroundImageAdapter;

import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment;

public abstract class BackgroundImageSetters {

    public static void injectPresenter(BackgroundImageFragment instance, BackgroundImageAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectDependency(BackgroundImageFragment instance, BackgroundImageViewModel presenter) {
        instance.presenter = presenter;
    }
}
