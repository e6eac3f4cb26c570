package app.nav.auth;

import blog.selmetec.android.features.auth.magic.MagicLinkFragment;

/**
 * Injection entry point that fills the magic-link screen's dependencies.
 */
public interface MagicLinkFragmentInjector {

    void inject(MagicLinkFragment fragment);
}
