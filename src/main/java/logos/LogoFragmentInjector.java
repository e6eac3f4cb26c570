package logos;

import blog.selmetec.android.features.main.projects.logo.LogoFragment;

/**
 * Implemented by whatever injects a LogoFragment; LogoBaseFragment casts its component to it.
 */
public interface LogoFragmentInjector {
    void inject(LogoFragment fragment);
}
