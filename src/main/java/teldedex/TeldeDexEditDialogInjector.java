package teldedex;

import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment;

/**
 * Injector for the {@link TeldeDexEditDialogFragment}.
 */
public interface TeldeDexEditDialogInjector {

    /**
     * Injects dependencies into {@link TeldeDexEditDialogFragment}.
     */
    void inject(TeldeDexEditDialogFragment teldeDexEditDialogFragment);
}
