package teldedex;

import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment;

/**
 * Helper class that allows binding objects to an {@link TeldeDexEditDialogFragment}.
 */
public abstract class TeldeDexEditDialogBinder {

    /**
     * Binds a {@link TeldeDexEditPresenter}.
     */
    public static void injectModel(TeldeDexEditDialogFragment teldeDexEditDialogFragment, TeldeDexEditPresenter teldeDexEditPresenter) {
        // Assigns the field directly and replaces any presenter set earlier.
        teldeDexEditDialogFragment.presenter = teldeDexEditPresenter;
    }
}
