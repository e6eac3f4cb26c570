package importmedia;

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaFragment;

/**
 * Injector that allows to inject into an {@link ImportMediaFragment}.
 */
public interface ImportMediaInjector {

    /**
     * Inject into {@link ImportMediaFragment}.
     */
    void inject(ImportMediaFragment importMediaFragment);
}
