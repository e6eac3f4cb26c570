package app.fenvotra;

import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment;

/**
 * Injection entry point for a FenvoTraFragment.
 */
public interface FenvoTraComponent {
    void inject(FenvoTraFragment fragment);
}
