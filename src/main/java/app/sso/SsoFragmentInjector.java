/*
 * Single-method contract for injecting dependencies into an SSOFragment.
 */
package app.sso;

import blog.selmetec.android.features.auth.sso.SSOFragment;

public interface SsoFragmentInjector {

	void inject(SSOFragment ssoFragment);
}
